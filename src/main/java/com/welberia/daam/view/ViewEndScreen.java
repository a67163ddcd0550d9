/*
 * Shows the end-of-game screen, using either a game-over or a victory layout chosen once by the
 * constructor flag. The surface it paints is created only by setSize, so isInitialized stays false
 * until a size has been set. Each render repaints the whole opaque surface, starting from black,
 * and copies it to the caller's graphics at the origin.
 */
package com.welberia.daam.view;

import com.welberia.daam.AssetManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ViewEndScreen implements IResizeableView {

	private Image surface;
	private boolean initialized;
	private boolean lost;

	// GUI
	private BufferedImage playDead, player, gasterolcan, logo;

	public ViewEndScreen(boolean lost) {
		// Tiles images
		this.lost = lost;
		BufferedImage tileset = AssetManager.getTexture("spritesheet"), gui = AssetManager
				.getTexture("menu_spritesheet");

		// Death view stuff
		playDead = tileset.getSubimage(176, 0, 25, 16);
		player = tileset.getSubimage(48, 0, 16, 16);
		gasterolcan = tileset.getSubimage(0, 16, 16, 16);
		logo = gui.getSubimage(0, 100, 78, 50);
		initialized = true;
	}

	public int getWidth() {
		return surface.getWidth(null);
	}

	public int getHeight() {
		return surface.getHeight(null);
	}

	@Override
	public void render(Graphics g) {
		renderSurface();
		g.drawImage(surface, 0, 0, null);
	}

	private void renderSurface() {
		// Both branches start with a full black fill, so nothing from earlier frames survives.
		Graphics g = surface.getGraphics();
		if (lost)
			renderLost(g);
		else
			renderWon(g);
		g.dispose();
	}

	private void renderLost(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(playDead, getWidth() / 2 - 8, getHeight() / 2 + 10, null);
		g.drawImage(gasterolcan, getWidth() / 2 - 64, getHeight() / 2 + 10,
				null);
		g.setColor(Color.white);
		g.setFont(new Font("SansSerif", Font.PLAIN, 10));
		g.drawString("?", getWidth() / 2 - 45, getHeight() / 2 + 10);
		g.setFont(new Font("SansSerif", Font.BOLD, 22));
		g.drawString("GAME OVER", getWidth() / 2 - 70, getHeight() / 2 - 30);
	}

	private void renderWon(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.yellow);
		g.setFont(new Font("SansSerif", Font.BOLD, 25));
		g.drawString("VICTORY", getWidth() / 2 - 55, getHeight() / 2 - 60);
		g.setFont(new Font("SansSerif", Font.PLAIN, 10));
		g.setColor(Color.white);
		g.drawString("You defeated Satan Claus", getWidth() / 2 - 62,
				getHeight() / 2 - 40);
		g.drawImage(player, getWidth() / 2 - 8, getHeight() / 2 - 10, null);
		g.setFont(new Font("SansSerif", Font.PLAIN, 10));
		g.setColor(Color.white);
		g.drawString("Thanks for playing !", getWidth() / 2 - 46,
				getHeight() / 2 + 40);
		// The logo is 78 pixels wide, so subtracting 39 centres it; the 16-pixel player sprite
		// uses 8 the same way.
		g.drawImage(logo, getWidth() / 2 - 39, getHeight() / 2 + 50, null);
	}

	@Override
	public void onTick(long elapsed) {
	}

	@Override
	public boolean isInitialized() {
		if (initialized && surface != null)
			return true;
		return false;
	}

	@Override
	public void setSize(int w, int h) {
		// Recreated on every resize, replacing the previous image.
		surface = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
	}

}
