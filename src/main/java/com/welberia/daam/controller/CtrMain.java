/*
 * Acts as the central controller. It loads assets and builds the audio manager, the enemy automata
 * storage, the canvas, the frame and the main view, then hands control to one current
 * sub-controller at a time. The canvas and the audio manager call back into this object. It passes
 * ticks and keyboard, mouse button, window and audio-end events to the current controller only
 * when that controller reports it is initialized and implements the matching listener interface.
 * setGameState stops all audio and replaces the current controller according to the state. Mouse
 * motion stays here: the position is stored and pushed to the view, and press and release swap the
 * cursor sprite.
 */
package com.welberia.daam.controller;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts.EnemyID;
import com.welberia.daam.GameConsts.GameState;
import com.welberia.daam.GameConsts.TexFile;
import com.welberia.daam.automata.Automata;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.EnemyAutoStorage;
import com.welberia.daam.util.audio.AudioManager;
import com.welberia.daam.util.events.IAudioListener;
import com.welberia.daam.util.events.ICanvasListener;
import com.welberia.daam.util.events.IKeyboardListener;
import com.welberia.daam.util.events.IMouseBtnListener;
import com.welberia.daam.util.events.IMouseMoveListener;
import com.welberia.daam.view.GameCanvas;
import com.welberia.daam.view.ViewMain;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JFrame;

public class CtrMain implements IController, IMouseBtnListener, IMouseMoveListener, IKeyboardListener,
		ICanvasListener, IAudioListener {

	private BufferedImage tileset;
	public CylinderMap map;
	private ViewMain view;
	private boolean initialized;
	/**
	 * Last mouse position in canvas coordinates. It is pushed to the view again on every tick, so
	 * the cursor sprite is placed even when no new motion event arrives.
	 */
	private double cursorX = 0.0, cursorY = 0.0;
	private GameCanvas canvas;
	private JFrame frame;
	private IController currentController;
	private AudioManager audioManager;
	private EnemyAutoStorage autoStorage;
	private GameState state;
	/**
	 * Set by validateCode, cleared whenever the state returns to MENU, and read through
	 * isCodeValid.
	 */
	private boolean validCode; // easteregg flag

	public CtrMain() {
		//Load assets
		try {
			// Assets must be loaded before everything below, because the automata and the tileset
			// are read from AssetManager. A load failure ends the process with status -1.
			AssetManager.loadAssets();
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(-1);
		}
		//Setup audio manager
		audioManager = new AudioManager();
		audioManager.setVolume(0.5f);
		// Registering here makes onAudioEnd receive end-of-audio notices, which are then passed on
		// to the current controller.
		audioManager.addAudioListener(this);
		autoStorage =  new EnemyAutoStorage();

		//Create enemy automata representations
		setEnemyAutomata(EnemyID.GASTEROLCAN, EnemyID.GASTEROLCAN.toString());
		setEnemyAutomata(EnemyID.ZOMBIE, EnemyID.ZOMBIE.toString());
		setEnemyAutomata(EnemyID.LAVA_BLOB, EnemyID.LAVA_BLOB.toString());
		setEnemyAutomata(EnemyID.TRAMOID, EnemyID.TRAMOID.toString());
		setEnemyAutomata(EnemyID.SATAN, EnemyID.SATAN.toString());
		setEnemyAutomata(EnemyID.LAVA, EnemyID.LAVA.toString());
		setEnemyAutomata(EnemyID.POUF, EnemyID.POUF.toString());
		setEnemyAutomata(EnemyID.EXPLOSION, EnemyID.EXPLOSION.toString());

		//Creation of the main view (canvas and jframe)
		canvas = new GameCanvas();
		// The window is created at 1024 by 768. The view sizes its surface from it through
		// resizeSurface, here and again in onWindowResize.
		frame = canvas.createFrame(new Dimension(1024, 768));
		canvas.addCanvasListener(this);
		canvas.addKeyboardListener(this);
		canvas.addMouseMoveListener(this);
		canvas.addMouseBtnListener(this);
		tileset = AssetManager.getTexture(TexFile.MAIN_TILESET.toString());
		view = new ViewMain(this, canvas, frame);
		// The cursor sprite comes from the tileset at (16, 0). onMousePress switches it to (32, 0)
		// and onMouseRelease switches it back.
		view.setCursor(tileset, 16, 0); // Set cursor style
		view.resizeSurface();

		//Begin with menu controller
		currentController = new CtrMenu(this);
		// Set last, so onTick does nothing until the view and the first controller exist. state is
		// not assigned here, so getGameState returns null until the first setGameState call.
		initialized = true;
	}

	public AudioManager getAudioManager() {
		return audioManager;
	}

	/**
	 * @param vol : new volume
	 */
	public void setAudioVolume(float vol) {
		// Clamps the volume to the range 0 to 1 before it reaches the audio manager and the view's
		// slider. For example, 1.3 becomes 1 and -0.2 becomes 0.
		if (vol < 0) {
			vol = 0;
		}
		if (vol > 1) {
			vol = 1;
		}
		audioManager.setVolume(vol);
		view.setSliderVolume(vol);
	}

	public float getAudioVolume() {
		return audioManager.getVolume();
	}

	/**
	 * @param id   : enemy id
	 * @param name : name to retrieve in asset manager
	 */
	public void setEnemyAutomata(EnemyID id, String name) {
		autoStorage.setAutomata(id, AssetManager.getGAL(name));
	}

	/**
	 * @param id
	 * @return the asked automata
	 */
	public Automata getEnemyAutomata(EnemyID id) {
		return autoStorage.getAutomata(id);
	}

	/**
	 * @return the enemy automata storage object
	 */
	public EnemyAutoStorage getAutoStorage() {
		return autoStorage;
	}

	/**
	 * @return main view
	 */
	public ViewMain getMainView() {
		return view;
	}

	/**
	 * @return current gamestate
	 */
	public GameState getGameState() {
		return state;
	}

	/**
	 * Validate easteregg
	 */
	public void validateCode() {
		validCode = true;
	}

	/**
	 * @return true if easteregg is valid, false if not
	 */
	public boolean isCodeValid() {
		return validCode;
	}

	/**
	 * Change current gamestate (menu, game, lost, won)
	 *
	 * @param state
	 */
	public void setGameState(GameState state) {
		// Stopping all audio first means the new controller starts from silence. CtrMenu, for
		// example, starts its title track in its constructor.
		audioManager.stopAll();
		this.state = state;
		switch (this.state) {
		case MENU:
			// Reset easteregg to false for replays
			validCode = false;
			// Each case builds a new controller, and the previous one is no longer referenced
			// here.
			currentController = new CtrMenu(this);
			break;
		case GAME:
			currentController = new CtrGame(this);
			break;
		case END_LOST:
			// The boolean given to CtrEndScreen is true for END_LOST and false for END_WON.
			currentController = new CtrEndScreen(this, true);
			break;
		case END_WON:
			currentController = new CtrEndScreen(this, false);
			break;
		// For any other state the field is updated but the current controller stays the same.
		default:
			break;
		}
	}

	public void quit() {
		view.getFrame().dispose();
	}

	// Main update method
	@Override
	public void onTick(long elapsed) {
		// The view is ticked and given the cursor position every frame, while the current
		// controller is ticked only once it reports initialized.
		if (isInitialized()) {
			view.onTick(elapsed);
			view.setCursorPos((int) cursorX, (int) cursorY);
			if (currentController.isInitialized()) {
				currentController.onTick(elapsed);
			}
		}
	}

	@Override
	public void onWindowOpen() {
		// Like every forwarding method below, the event is dropped unless the current controller
		// is initialized and implements the matching listener interface.
		if (currentController.isInitialized() && currentController instanceof ICanvasListener) {
			((ICanvasListener) currentController).onWindowOpen();
		}
	}

	@Override
	public void onWindowClose() {
		if (currentController.isInitialized() && currentController instanceof ICanvasListener) {
			((ICanvasListener) currentController).onWindowClose();
		}
	}

	@Override
	public void onExpired() {
		if (currentController.isInitialized() && currentController instanceof ICanvasListener) {
			((ICanvasListener) currentController).onExpired();
		}
	}

	// Events sent to currentController

	@Override
	public void onKeyType(KeyEvent e) {
		if (currentController.isInitialized() && currentController instanceof IKeyboardListener) {
			((IKeyboardListener) currentController).onKeyType(e);
		}
	}

	@Override
	public void onKeyPress(KeyEvent e) {
		if (currentController.isInitialized() && currentController instanceof IKeyboardListener) {
			((IKeyboardListener) currentController).onKeyPress(e);
		}
	}

	@Override
	public void onKeyRelease(KeyEvent e) {
		if (currentController.isInitialized() && currentController instanceof IKeyboardListener) {
			((IKeyboardListener) currentController).onKeyRelease(e);
		}
	}

	@Override
	public void onMouseDrag(MouseEvent e) {
		// A drag updates the cursor the same way as a plain move and is not forwarded to the
		// current controller.
		cursorX = e.getPoint().getX();
		cursorY = e.getPoint().getY();
		view.setCursorPos((int) cursorX, (int) cursorY);
	}

	@Override
	public void onMouseMove(MouseEvent e) {
		cursorX = e.getPoint().getX();
		cursorY = e.getPoint().getY();
		view.setCursorPos((int) cursorX, (int) cursorY);
	}

	@Override
	public void onMouseClick(MouseEvent e) {
		if (currentController.isInitialized() && currentController instanceof IMouseBtnListener) {
			((IMouseBtnListener) currentController).onMouseClick(e);
		}
	}

	@Override
	public void onMousePress(MouseEvent e) {
		// The pressed cursor style is set before forwarding, whether or not any controller handles
		// the press.
		view.setCursor(tileset, 32, 0); // Set cursor style
		if (currentController.isInitialized() && currentController instanceof IMouseBtnListener) {
			((IMouseBtnListener) currentController).onMousePress(e);
		}
	}

	@Override
	public void onMouseRelease(MouseEvent e) {
		view.setCursor(tileset, 16, 0); // Set cursor style
		if (currentController.isInitialized() && currentController instanceof IMouseBtnListener) {
			((IMouseBtnListener) currentController).onMouseRelease(e);
		}
	}

	@Override
	public void onMouseEnter(MouseEvent e) {}

	@Override
	public void onMouseExit(MouseEvent e) {}

	@Override
	public void onAudioEnd(String name) {
		if (currentController.isInitialized() && currentController instanceof IAudioListener) {
			((IAudioListener) currentController).onAudioEnd(name);
		}
	}

	@Override
	public boolean isInitialized() {
		// Needs both the constructor to have finished and the view to report itself ready.
		if (initialized && view.isInitialized()) {
			return true;
		}
		return false;
	}

	@Override
	public void onWindowResize(ComponentEvent e) {
		// Resizing is handled by the view alone and is not passed to the current controller.
		view.resizeSurface();
	}

}
