/*
 * Draws the in-game HUD and a scaled-down map of the level. Each render first repaints an
 * offscreen translucent surface with coloured dots for enemies, items, teleporters and the player,
 * taken from the game controller and the owning ViewGame. It then draws the health, dash, weapon,
 * ammo, timer and wave text straight onto the caller's graphics, and finally copies the minimap
 * surface to its screen position. Player stats arrive through setters, and onTick advances the
 * timers behind the delayed red damage bar and the wave banner.
 */
package com.welberia.daam.view;

import com.welberia.daam.AssetManager;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.enemies.CtrExplosion;
import com.welberia.daam.controller.enemies.CtrLava;
import com.welberia.daam.controller.enemies.CtrPouf;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Timer;
import com.welberia.daam.util.Vector2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class Minimap implements IView {

	private Vector2 pos;
	private ViewGame viewGame;

	private Image surface;
	private BufferedImage hudEmpty;
	private BufferedImage healthBar;
	private BufferedImage dashBar;

	private int surfaceW;
	/**
	 * World-to-minimap scale used by computePos; ViewGame.setSize replaces it with the minimap
	 * width divided by the map width.
	 */
	private float ratio = 0.03f;

	private int maxPlayHealth;
	/**
	 * Health and bar width at the last change onTick saw; they start as a full bar, so the first
	 * comparison is against 100 and 99 pixels.
	 */
	private int oldHealth = 100, oldHealthW = 99;
	private int playHealth; // Current player health, compared against getMaxHealth
	private long dashTimer;
	/**
	 * Time since the last health change; computeRedW keeps the older red width until this passes
	 * 1000.
	 */
	private long healthTimer;
	private long maxDashTimer;

	private Sprite playWeaponSpr;
	private int ammoLeft;
	private int waveCounter = 1;
	/**
	 * Counts up in onTick from the last resetStartingTimer call; the large wave banner shows while
	 * it is under 4000.
	 */
	private long startingTimer;

	private boolean initialised;

	private CtrGame controller;
	private Timer gameTimer;

	public Minimap(ViewGame viewGame, CtrGame controller) {
		this.controller = controller;
		this.viewGame = viewGame;

		pos = new Vector2();
		setWidth(48); // Also creates the surface, sets it to the width (width
						// set, height fixed to 32)

		BufferedImage tileset = AssetManager.getTexture("spritesheet");
		hudEmpty = tileset.getSubimage(0, 129, 126, 25);
		healthBar = tileset.getSubimage(0, 154, 99, 6);
		dashBar = tileset.getSubimage(0, 160, 85, 3);

		// Gun sprite
		playWeaponSpr = new Sprite(tileset);
		playWeaponSpr.addFrame("rocketlauncher", 48, 112);
		playWeaponSpr.addFrame("railgun", 16, 112);
		playWeaponSpr.addFrame("shotgun", 32, 112);
		playWeaponSpr.addFrame("gun", 0, 112);
		playWeaponSpr.addFrame("none", 0, 240);
		// The frame names registered above are the names setWeapon accepts; "none" stays selected
		// until a weapon is set.
		playWeaponSpr.setCurrentFrame("none");

		gameTimer = new Timer();

		initialised = true;
	}

	@Override
	public boolean isInitialized() {
		if (initialised && controller.isInitialized())
			return true;
		return false;
	}

	@Override
	public void render(Graphics g) {
		// The minimap surface is updated before the HUD is drawn and copied last, so it lands on
		// top of any HUD pixels it overlaps.
		renderMinimap();
		renderHUD(g);

		g.drawImage(surface, (int) pos.x, (int) pos.y, null);
	}

	public void setWidth(int width) {
		surfaceW = width;
		surface = new BufferedImage(surfaceW, 32, BufferedImage.TYPE_INT_ARGB);
	}

	private void renderMinimap() {
		Graphics2D g = (Graphics2D) surface.getGraphics();
		// The surface is reused every frame, so CLEAR first wipes it to fully transparent pixels;
		// without this the old dots would pile up.
		AlphaComposite comp = AlphaComposite.getInstance(AlphaComposite.CLEAR);
		g.setComposite(comp);
		g.fillRect(0, 0, getWidth(), getHeight());

		comp = AlphaComposite.getInstance(AlphaComposite.SRC_OVER);
		g.setComposite(comp);

		// Translucent dark background
		g.setColor(new Color(3, 3, 3, 100));
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Display the enemies
		for (int i = 0; i < controller.getEnemies().size(); i++) {
			// Lava is shown in orange
			if (controller.getEnemies().get(i) instanceof CtrLava) {
				g.setColor(Color.orange);
			} else if (controller.getEnemies().get(i) instanceof CtrPouf
					|| controller.getEnemies().get(i) instanceof CtrExplosion) {
				// Don't draw explosions
				continue;
			} else {
				g.setColor(Color.red);
			}
			Vector2 sPos = computePos(controller.getEnemies().get(i).getPosition());
			// Each dot is 3x3 pixels starting 2 left of and above the scaled point, e.g. a point
			// at (10, 5) fills x 8 to 10 and y 3 to 5.
			g.fillOval((int) sPos.x - 2, (int) sPos.y - 2, 3, 3);
		}
		// Display the items positions
		g.setColor(Color.green);
		for (Vector2 v : controller.getItemsPositions()) {
			Vector2 sPos = computePos(v);
			g.fillOval((int) sPos.x - 2, (int) sPos.y - 2, 3, 3);
		}
		// Display the teleporters
		g.setColor(Color.white);
		for (Vector2 v : controller.getTeleportersPositions()) {
			Vector2 sPos = computePos(v);
			g.fillOval((int) sPos.x - 2, (int) sPos.y - 2, 3, 3);
		}
		// Display the player last, so that it's always on top
		g.setColor(Color.cyan);
		Vector2 posPlayerMini = computePos(viewGame.getPlayerPos());
		g.fillOval((int) posPlayerMini.x - 2, (int) posPlayerMini.y - 2, 3, 3);
		g.dispose();
	}

	// Here we use HP / max health to get the red bar and draw it before drawing
	// the actual health.
	// --> We don't overwrite red area : damage taken
	// --> We overwrite it by healing
	private void renderHUD(Graphics g) {
		// computeHealthW and computeDashW always return a width between 1 and the strip's full
		// width (99 or 85), so these subimages never have a zero width.
		BufferedImage h = healthBar.getSubimage(0, 0, computeHealthW(),
				healthBar.getHeight()), d = dashBar.getSubimage(0, 0,
				computeDashW(), dashBar.getHeight()), w = playWeaponSpr
				.getCurrentFrame();

		g.drawImage(hudEmpty, 5, 5, null);
		g.setColor(Color.red);
		// The red rectangle goes under the green bar. After damage, computeRedW still returns the
		// older, wider width, so the lost part shows red until healthTimer passes 1000. After
		// healing, the new green bar covers it.
		g.fillRect(31, 6, computeRedW(), healthBar.getHeight());
		g.drawImage(h, 31, 6, null);
		g.drawImage(d, 31, 14, null);

		g.drawImage(w, 5, 5, null);
		g.setColor(Color.white);
		g.setFont(new Font("SansSerif", Font.PLAIN, 8));
		g.drawString(String.valueOf(this.getAmmoLeft()), 6, 28);
		// Time count
		g.drawString(gameTimer.toString(), viewGame.getWidth() - 50,
				viewGame.getHeight() - 10);
		// The wave label sits under the minimap, about 30 pixels left of its right edge and 8
		// pixels below its bottom.
		g.drawString("WAVE " + waveCounter, (int) (getMinimapX() + getWidth()
				- 30), (int) (getMinimapY() + getHeight() + 8));
		// Starting text
		if (startingTimer < 4000) {
			g.setFont(new Font("SansSerif", Font.BOLD, 20));
			g.drawString("WAVE " + waveCounter, viewGame.getWidth() / 2 - 45, viewGame.getHeight() / 2 + 60);
		}
		
	}

	public int getWidth() {
		return surface.getWidth(null);
	}

	public int getHeight() {
		return surface.getHeight(null);
	}

	@Override
	public void onTick(long elapsed) {
		healthTimer += elapsed;
		startingTimer += elapsed;
		gameTimer.update(elapsed);
		// On a change, oldHealthW is computed from the previous health before oldHealth is
		// updated, and the timer restarts, so the red bar holds the old width. Example: max 100,
		// health 100 to 60 gives oldHealthW = 99*100/100 = 99, while the green bar drops to 59.
		if (oldHealth != playHealth) {
			// Take in account overhealing
			oldHealthW = Math
					.min(Math.round(99 * oldHealth / this.getMaxHealth()), 99);
			oldHealth = playHealth;
			this.setHealthTimer(0);
		}
	}

	public Vector2 computePos(Vector2 posEntity) {
		// Scales world coordinates by ratio with no offset, so the world origin maps to the
		// minimap's top-left corner.
		return new Vector2(posEntity.x * ratio, posEntity.y * ratio);
	}

	public int computeHealthW() {
		if (this.getMaxHealth() == 0)
			return 99;
		// Anti zero division exception
		int h = Math
				.min(Math.round(99 * this.getPlayHealth() / this.getMaxHealth()),
						99);
		// Integer division truncates before rounding: health 50 of 100 gives 4950/100 = 49, and
		// overhealing above the maximum is capped at 99.
		if (h <= 0) {
			return 1; // So in any case, display 1px of health
		}
		return h;
	}

	public int computeRedW() {
		// Until 1000 has built up since the last change, the frozen width is returned. After that,
		// oldHealthW is brought up to date with the current health and the same width is returned,
		// so the red and green bars match.
		if (healthTimer > 1000) {
			// Use oldHealthW and not playHealth so that if we heal, the red bar
			// don't decrease
			oldHealthW = Math
					.min(Math.round(99 * this.getPlayHealth()
							/ this.getMaxHealth()), 99);
			return Math
					.min(Math.round(99 * this.getPlayHealth()
							/ this.getMaxHealth()), 99);
		} else {
			return oldHealthW;
		}
	}

	public int computeDashW() {
		// A zero maximum shows a full bar; otherwise the width is the dash timer's share of 85,
		// e.g. 500 of 1000 gives 42500/1000 = 42.
		if (this.getMaxDashTimer() == 0)
			return 85;
		// Same anti zero division exception
		int d = Math.min(
				Math.round(85 * this.getDashTimer() / this.getMaxDashTimer()),
				85);
		if (d <= 0) {
			return 1; // Same : display 1px of dash at least
		}
		return d;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public float getRatio() {
		return ratio;
	}

	// Position getters and setters
	public Vector2 getMinimapPos() {
		return pos;
	}

	public float getMinimapX() {
		return pos.x;
	}

	public float getMinimapY() {
		return pos.y;
	}

	public void setMinimapPos(Vector2 pos) {
		setMinimapPos(pos.x, pos.y);
	}

	public void setMinimapPos(float x, float y) {
		setMinimapX(x);
		setMinimapY(y);
	}

	public void setMinimapX(float x) {
		pos.x = x;
	}

	public void setMinimapY(float y) {
		pos.y = y;
	}

	// Player specifics (setters + getters)
	public void setPlayHealth(int health) {
		playHealth = health;
	}

	public int getPlayHealth() {
		return playHealth;
	}

	public void setMaxHealth(int max) {
		maxPlayHealth = max;
	}

	public int getMaxHealth() {
		return maxPlayHealth;
	}

	public void setDashTimer(long timer) {
		dashTimer = timer;
	}

	public long getDashTimer() {
		return dashTimer;
	}

	public void setMaxDashTimer(long max) {
		maxDashTimer = max;
	}

	public long getMaxDashTimer() {
		return maxDashTimer;
	}

	public void setWeaponSpr(Sprite sprite) {
		// Replaces the whole sprite, so later setWeapon calls look up frame names in the new
		// sprite.
		playWeaponSpr = sprite;
	}

	public Sprite getWeaponSpr() {
		return playWeaponSpr;
	}

	public void setAmmoLeft(int ammoLeft) {
		this.ammoLeft = ammoLeft;
	}

	public int getAmmoLeft() {
		return ammoLeft;
	}

	public void setWeapon(String weapon) {
		playWeaponSpr.setCurrentFrame(weapon);
	}

	public void setHealthTimer(long timer) {
		healthTimer = timer;
	}

	public void upWaveCounter() {
		// Only ever increments; both wave labels in renderHUD read it, starting at 1.
		waveCounter++;
	}

	// Restarts the display of the wave start text
	public void resetStartingTimer() {
		startingTimer = 0;
	}
}
