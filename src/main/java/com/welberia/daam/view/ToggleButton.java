/*
 * Adds no behaviour of its own: the full constructor passes the images, bounds and action string
 * straight to Button.
 */
package com.welberia.daam.view;

import java.awt.image.BufferedImage;

public class ToggleButton extends Button {

	public ToggleButton() {}
	
	public ToggleButton(BufferedImage up, BufferedImage down, int x, int y, int width, int height,
			String action) {
		super(up, down, x, y, width, height, action);
		
	}
}
