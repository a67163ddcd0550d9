/*
 * Runs the menu screen. On construction it builds a ViewMenu at the main view's size, installs it,
 * starts in INTRO and plays the title music. Each tick advances the menu timers, leaves INTRO once
 * the intro timer passes 4800, and cycles a three-frame animation. A press marks the active button
 * under the cursor as pressed. A click releases the active buttons and runs the effect of the one
 * under the cursor. Typed keys feed three rolling buffers, which are checked when Enter is
 * pressed.
 */
package com.welberia.daam.controller;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts.AudioFile;
import com.welberia.daam.GameConsts.GameState;
import com.welberia.daam.GameConsts.MenuState;
import com.welberia.daam.util.events.IAudioListener;
import com.welberia.daam.util.events.IKeyboardListener;
import com.welberia.daam.util.events.IMouseBtnListener;
import com.welberia.daam.view.Button;
import com.welberia.daam.view.ViewMenu;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;

public class CtrMenu implements IController, IMouseBtnListener, IAudioListener, IKeyboardListener {

	private ViewMenu menu;
	private CtrMain ctrMain;
	private BufferedInputStream audioStream;
	/**
	 * Only stored and read through getMusic and setMusic. playMusic does not consult it.
	 */
	private boolean music = true; //User option to activate/desactivate main track
	private boolean initialized;
	/**
	 * Each buffer keeps only the most recent typed characters, up to 15, 10 and 9 characters in
	 * that order, so a match needs the sequence to be typed just before Enter.
	 */
	private String kcode = "", dcode = "", scode = ""; //Easteregg temp string

	/**
	 * @param ctrMain
	 */
	public CtrMenu(CtrMain ctrMain) {
		this.ctrMain = ctrMain;
		int w = ctrMain.getMainView().getWidth();
		int h = ctrMain.getMainView().getHeight();
		// The menu gets the main view's current cursor position and size, so it depends on
		// CtrMain's view already existing.
		menu = new ViewMenu(ctrMain.getMainView().getCursorPos(), w, h);
		menu.setCurrentState(MenuState.INTRO);
		ctrMain.getMainView().setView(menu);
		audioStream = AssetManager.getAudio(AudioFile.TITLE.toString());
		playMusic();
		initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	public void setGameState(GameState state) {
		ctrMain.setGameState(state);
	}

	public void quit() {
		ctrMain.quit();
	}

	public ViewMenu getViewMenu() {
		return menu;
	}

	public boolean getMusic() {
		return music;
	}

	/**
	 * @param b : music yes or no
	 */
	public void setMusic(boolean b) {
		this.music = b;
	}

	@Override
	public void onTick(long elapsed) {
		menu.onTick(elapsed);
		menu.upBgTimer(elapsed);
		// The intro timer runs only while in INTRO. Once it passes 4800, the menu moves to MAIN
		// and the timer resets to 0.
		if (menu.getCurrentState() == MenuState.INTRO) {
			menu.upIntroTimer(elapsed);
			if (menu.getIntroTimer() > 4800) {
				menu.setCurrentState(MenuState.MAIN);
				menu.setIntroTimer(0);
			}
		}
		// The background timer modulo 600 picks one of three frames, each held for 200 units. For
		// example, 1250 % 600 = 50 gives anim1, and 1050 % 600 = 450 gives anim3.
		int n = (int) menu.getBgTimer() % 600;
		if (n < 200) {
			menu.getTramoid().setCurrentFrame("anim1");
		} else if (n < 400) {
			menu.getTramoid().setCurrentFrame("anim2");
		} else {
			menu.getTramoid().setCurrentFrame("anim3");
		}
	}

	@Override
	public void onMouseClick(MouseEvent e) {
		// During the intro a click only skips to MAIN and is not tested against any button.
		if (menu.getCurrentState() == MenuState.INTRO) {
			menu.setCurrentState(MenuState.MAIN);
			return;
		}
		int x = (int) menu.getCursorX();
		int y = (int) menu.getCursorY();
		// Every active button is released, and only those under the cursor run their effect. An
		// effect receives this controller and can reach setGameState or quit through it.
		for (Button b : menu.getButtons()) {
			if (b.isActive()) {
				b.press(false);
				if (b.isInside(x, y))
					b.effect(this);
			}
		}
	}

	@Override
	public void onMousePress(MouseEvent e) {
		int x = (int) menu.getCursorX();
		int y = (int) menu.getCursorY();
		for (Button b : menu.getButtons())
			if (b.isActive() && b.isInside(x, y))
				b.press(true);
	}

	@Override
	public void onMouseRelease(MouseEvent e) {
		for (Button b : menu.getButtons())
			if (b.isActive())
				b.press(false);
	}

	@Override
	public void onMouseEnter(MouseEvent e) {}

	@Override
	public void onMouseExit(MouseEvent e) {}

	@Override
	public void onAudioEnd(String name) {}

	/**
	 * Plays from offset 0 at the main controller's current volume. Any failure to start the music
	 * ends the process with status -1.
	 */
	private void playMusic() {
		try {
			ctrMain.getAudioManager().playMusic(audioStream, 0L, ctrMain.getAudioVolume());
		} catch (Throwable th) {
			th.printStackTrace(System.err);
			System.exit(-1);
		}
	}

	@Override
	public void onKeyType(KeyEvent e) {}

	@Override
	public void onKeyPress(KeyEvent e) {
		// Enter checks the buffers but does not clear them, so pressing Enter again repeats a
		// match.
		if (e.getExtendedKeyCode() == KeyEvent.VK_ENTER) {
			// Easteregg 1
			if (this.dcode.equals("djjslmajdldbdjs") || this.kcode.equals("zzssqdqdba")) {
				ctrMain.validateCode();
				Toolkit.getDefaultToolkit().beep();
			}
			// Easteregg 2
			if (this.scode.equals("showstats")) {
				menu.setCurrentState(MenuState.STATS);
				Toolkit.getDefaultToolkit().beep();
			}
		} else {
			// The key character is appended for every key press other than Enter, including keys
			// that have no printable character.
			this.dcode += e.getKeyChar();
			this.kcode += e.getKeyChar();
			this.scode += e.getKeyChar();
			// Dropping the first character keeps each buffer at its fixed window. For example,
			// once dcode holds 15 characters, a 16th pushes out the oldest.
			if (this.dcode.length() > 15) {
				this.dcode = this.dcode.substring(1);
			}
			if (this.kcode.length() > 10) {
				this.kcode = this.kcode.substring(1);
			}
			if (this.scode.length() > 9) {
				this.scode = this.scode.substring(1);
			}
		}
	}

	@Override
	public void onKeyRelease(KeyEvent e) {}
}
