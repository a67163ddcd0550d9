package com.welberia.daam.controller;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts;
import com.welberia.daam.automata.Automata;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.enemies.CtrSatanClaus;
import com.welberia.daam.controller.items.CtrItem;
import com.welberia.daam.controller.items.CtrItmAmmoRailgun;
import com.welberia.daam.controller.items.CtrItmAmmoRocket;
import com.welberia.daam.controller.items.CtrItmAmmoShotgun;
import com.welberia.daam.controller.items.CtrItmChicken;
import com.welberia.daam.controller.items.CtrItmHeal;
import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.Bullet;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.EnemyAutoStorage;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;
import com.welberia.daam.util.events.IAudioListener;
import com.welberia.daam.util.events.IKeyboardListener;
import com.welberia.daam.util.events.IMouseBtnListener;
import com.welberia.daam.util.events.IMouseMoveListener;
import com.welberia.daam.view.ViewGame;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.util.ArrayList;

public class CtrGame implements IController, IMouseBtnListener, IMouseMoveListener, 
									IKeyboardListener, IAudioListener {

	// Variables
	private BufferedImage tileset;
	public CylinderMap map;
	
	private ViewGame viewGame;
	private CtrMain ctrMain;
	private CtrPlayer ctrPlayer;
	private CtrWave ctrWave;
	
	private ArrayList<CtrEnemy> ctrEnemiesChange;
	private ArrayList<Vector2> enemiesPos, itemsPos, teleporterPos;
	
	private boolean initialized;
	
	private BufferedInputStream audioStream;
	
	private Automata playAuto, playBossAuto;
	
	private final boolean CHEAT_PLAYER_GODMODE;
		
	public CtrGame(CtrMain ctrMain) {
		// Cheat game
		CHEAT_PLAYER_GODMODE = ctrMain.isCodeValid();
		
		// Get main automatas
		playAuto = AssetManager.getGAL("player");
		playBossAuto = AssetManager.getGAL("player_boss1");
		
		// Initialize variables
		this.ctrMain = ctrMain;		
		
		// Get tileset
		tileset = AssetManager.getTexture(GameConsts.TexFile.MAIN_TILESET.toString());
		
		// Initialize view
		viewGame = new ViewGame(ctrMain.getMainView().getCursorPos(), this);
		
		itemsPos = new ArrayList<Vector2>();
		enemiesPos = new ArrayList<Vector2>();
		ctrEnemiesChange = new ArrayList<CtrEnemy>();
		teleporterPos = new ArrayList<Vector2>();
		
		// Initialize player
		ctrPlayer = new CtrPlayer(tileset, this);
		ctrPlayer.setAutomata(playAuto);			// Set automatas
		ctrPlayer.setBossAutomata(playBossAuto);
		// The automata must be set before its initial state is taken.
		ctrPlayer.setState(playAuto.getInit());		// Set initial state from the automata
		viewGame.setPlayerPos(ctrPlayer.getPosition());	// Make minimap be able to see player
		
		// Load map file
		map = AssetManager.MapLoader.loadMap(GameConsts.MapFile.MAIN.toString(), tileset, this);
		ctrPlayer.setPosition(map.getSpawn());
		// The hit box is not moved with the player, so it is placed at the spawn explicitly.
		ctrPlayer.getHitBox().setPosition(ctrPlayer.getPosition());
		viewGame.setMap(map);
		
		// Link enemy to player
		for(CtrEnemy e : map.getEnemies()) {
			e.setTarget(ctrPlayer);
			// Store positions
			enemiesPos.add(e.getPosition());
		}
		
		// Store positions
		for(CtrItem i : map.getItems())
		{
			itemsPos.add(i.getPosition());
		}
		// Store teleporter positions
		for(CtrTeleporter i : map.getTeleporters())
			teleporterPos.add(i.getPosition());
		
		// Controller for waves
		ctrWave = new CtrWave(this);
		// The first wave is loaded after the map's own enemies and items are recorded, so the
		// position lists already hold them.
		ctrWave.loadNextWave(tileset);
		
		// Set scale
		int w = ctrMain.getMainView().getWidth();
		int h = ctrMain.getMainView().getHeight();
		
		viewGame.setSize(w, h);
		
		// Show view
		ctrMain.getMainView().setView(viewGame);
		
		// Load audio stream
		audioStream = AssetManager.getAudio(GameConsts.AudioFile.F2N2.toString());
		// Start level sound
		playMusic();
			
		// Finish initialization
		initialized = true;
	}
	
	public EnemyAutoStorage getAutoStorage()
	{
		return ctrMain.getAutoStorage();
	}
	
	public CylinderMap getMap()
	{
		return map;
	}
	
	public ArrayList<CtrEnemy> getEnemies()
	{
		return map.getEnemies();
	}
	
	public ArrayList<CtrItem> getItems()
	{
		return map.getItems();
	}
	
	public ArrayList<CtrTeleporter> getTeleporters()
	{
		return map.getTeleporters();
	}

	public ViewGame getView() {
		return viewGame;
	}
	
	public CtrPlayer getPlayer()
	{
		return this.ctrPlayer;
	}
	
	public void createItem(int x, int y, GameConsts.ItemID type, boolean despawn, int lifetime) {
		CtrItem item;
		switch(type) {
		case HEAL:
			item = new CtrItmHeal(tileset, despawn, lifetime);
			break;
		case AMMO_RAILGUN:
			item = new CtrItmAmmoRailgun(tileset, despawn, lifetime);
			break;
		case AMMO_SHOTGUN:
			item = new CtrItmAmmoShotgun(tileset, despawn, lifetime);
			break;
		case AMMO_ROCKET:
			item = new CtrItmAmmoRocket(tileset, despawn, lifetime);
			break;
		default:
			item = new CtrItmChicken(tileset, despawn, lifetime);
			break;
		}
		item.setPosition(x, y);
		
		map.addItem(item);
		itemsPos.add(item.getPosition());
	}

	/**
	 * The enemy is buffered rather than added to the map, because this can run while onTick
	 * iterates the enemy list. It starts ticking only on the next frame.
	 */
	public void createEnemy(CtrEnemy c, float x, float y) {
		c.setTarget(ctrPlayer);
		c.setState(c.getAutomata().getInit());
		c.setPosition(new Vector2(x, y));
		
		ctrEnemiesChange.add(c);
		
		enemiesPos.add(c.getPosition());
	}
	
	/**
	 * The position lists mirror the map's entities for the minimap. Each add must be paired with a
	 * removal when the entity leaves.
	 */
	public void addEnemyPosition(Vector2 pos) {
		enemiesPos.add(pos);
	}
	public void removeEnemyPosition(Vector2 pos) {
		enemiesPos.remove(pos);
	}
	public ArrayList<Vector2> getEnemiesPositions() {
		return enemiesPos;
	}
	
	public ArrayList<Vector2> getTeleportersPositions()
	{
		return teleporterPos;
	}

	public void addItemPosition(Vector2 pos) {
		itemsPos.add(pos);
	}
	public void removeItemPosition(Vector2 pos) {
		itemsPos.remove(pos);
	}
	public ArrayList<Vector2> getItemsPositions() {
		return itemsPos;
	}
	
	/**
	 * Draws a sprite on the near side of the cylinder seam. If its world x is more than 16 px
	 * outside the camera window, it is moved by one map width. With a map width of 1000, camera x
	 * 980 and view width 320, the window runs from 964 to 1300, so an enemy at x 10 is drawn at
	 * 1010, just right of the seam.
	 */
	private void shiftSprite(Sprite s, Vector2 realPos) {
		int camX = viewGame.getCamera().getX() - 16;
		float viewW = viewGame.getWidth() + 16;
		
		float x = realPos.x;
		if(realPos.x > camX + viewW) {
			x = realPos.x - map.getWidth();
		} else if(realPos.x < camX) {
			x = realPos.x + map.getWidth();
		}
		
		s.setX(x);
	}
	
	@Override
	public void onTick(long elapsed) {
		if(isInitialized() == false) {
			return;
		}
		// Check lost game
		if(ctrPlayer.gotPower() == false && !CHEAT_PLAYER_GODMODE) {
			ctrMain.setGameState(GameConsts.GameState.END_LOST);
		}
		
		// Check if wave has ended
		if(ctrWave.waveEnded()) {
			// If there is a wave next
			if(ctrWave.hasNextWave()) {
				// Start new wave
				ctrWave.loadNextWave(tileset);
				viewGame.getMinimap().upWaveCounter();
				viewGame.getMinimap().resetStartingTimer();
			} else {
				// End game, player won
				ctrMain.setGameState(GameConsts.GameState.END_WON);
			}
		}
		
		// Update game view
		if(viewGame.isInitialized()) {
			viewGame.onTick(elapsed);
		}
		// Update player
		ctrPlayer.onTick(elapsed);
		
		// Flip sprite depending on the side of the mouse
		if((ctrMain.getMainView().getCursorPos().x + viewGame.getCamera().getX()) < (ctrPlayer.getPosition().x) + 8) {
			ctrPlayer.getSprite().setFlipH(true);
		} else {
			ctrPlayer.getSprite().setFlipH(false);
		}
		
		// Update teleporters
		for(CtrTeleporter t : map.getTeleporters())
		{
			t.onTick(elapsed);
			// Add teleporter sprites
			if(viewGame.canAddSprites()){
				viewGame.addSprite(t.getSprite());
				shiftSprite(t.getSprite(), t.getPosition());
			}
		}
		
		// Update all enemies
		ArrayList<CtrEnemy> deadEnemies = new ArrayList<CtrEnemy>();
		for(CtrEnemy c : map.getEnemies()) {
			c.onTick(elapsed);

			// Check if enemy is dead
			if(c.getHealth() <= 0 && c.getCurrentState().getName().equals("")) {
				deadEnemies.add(c);
				
				// Remove from positions
				enemiesPos.remove(c.getPosition());
				
				// Remove enemy from wave
				ctrWave.removeEnemy(c.getEnemyID());
				
			// Add enemy sprite
			} else if(viewGame.canAddSprites() && !c.getSprite().isHidden()){
				Sprite s = c.getSprite();
				// Flip sprite depending on the current direction

				if(c.getDirection().contains("W"))
					s.setFlipH(true);
				else
					s.setFlipH(false);
				
				// Shift sprite in the screen
				shiftSprite(s, c.getPosition());
				
				viewGame.addSprite(s);
			}
		}
		// Remove the dead ones
		map.getEnemies().removeAll(deadEnemies);
		// Add created enemies from last frame
		map.getEnemies().addAll(ctrEnemiesChange);
		ctrEnemiesChange.clear();
		
		// Update all items
		ArrayList<CtrItem> deadItems = new ArrayList<CtrItem>();
		for(CtrItem c : map.getItems()) {
			c.onTick(elapsed);
			// Check if this must be removed
			if(c.mustRemove()) {
				deadItems.add(c);
				
				// Remove from the positions
				itemsPos.remove(c.getItem().getPosition());
			} else if(viewGame.canAddSprites()){
				// Shift sprite
				shiftSprite(c.getSprite(), c.getPosition());
				viewGame.addSprite(c.getSprite());
				if(c.getSecondarySprite() != null)
				{
					shiftSprite(c.getSecondarySprite(), c.getPosition());
					viewGame.addSprite(c.getSecondarySprite());
				}
			}
		}
		map.getItems().removeAll(deadItems);
		
		// Add other sprites
		if(viewGame.canAddSprites()) {
			// Player bullets
			for(Bullet b : ctrPlayer.getCtrBullet().getBullets()) {
				// Shift sprites
				shiftSprite(b.getSprite(), b.getPosition());
				viewGame.addSprite(b.getSprite());
			}
			// Enemy bullets
			for(CtrEnemy c : map.getEnemies()) {
				// Only CtrSatanClaus enemies own bullets that get drawn here.
				if(c instanceof CtrSatanClaus){
					CtrSatanClaus ctrSatan = (CtrSatanClaus)c;
					for(Bullet b : ctrSatan.getCtrBullet().getBullets()) {
						// Shift sprites
						shiftSprite(b.getSprite(), b.getPosition());
						viewGame.addSprite(b.getSprite());
					}
				}
			}
			
			// Add map tiles sprites
			int minX = (viewGame.getCamera().getX() / 16) - 1;
			int minY = (viewGame.getCamera().getY() / 16) - 1;
			int w = map.getTileWidth();
			int h = map.getTileHeight();
			// Use width of screen to know where to render to
			int tilesX = minX + (viewGame.getWidth() / 16) + 3;
			int tilesY = minY + 16;
			for(int y = minY; y < tilesY; y++) {
				for(int x = minX; x < tilesX; x++) {
					// Offset to do a cylindrical load of the world
					int tx = Math.floorMod(x, w);
					int ty = Math.floorMod(y, h);
					// Get the right tile and add it, if it is null skip to next
					AbsTiles tile = map.getTiles()[ty][tx];
					if(tile == null)
						continue;
					Sprite s = tile.getSprite();
					s.setX(x * 16);
					viewGame.addSprite(s);
				}
			}
			
			// Add player sprite
			if(!ctrPlayer.getSprite().isHidden())
				viewGame.addSprite(ctrPlayer.getSprite());
			// Add player item info sprite
			viewGame.addSprite(ctrPlayer.getItemAnimSprite());
			viewGame.addSprite(ctrPlayer.getFireAnimSprite());
		}
		
		// Signal end from the renderer so it knows we updated 
		// everything we need, and where to put the display.
		viewGame.stopAddSprites();
	}
	
	//********* IKeyboard **********\\
	@Override
	public void onKeyType(KeyEvent e) {
		
	}
	@Override
	public void onKeyPress(KeyEvent e) {
		// The extended key code identifies the key on the current layout.
		switch (e.getExtendedKeyCode()) {
			case KeyEvent.VK_SPACE:
				ctrPlayer.spacePressed(true);
				break;
			case KeyEvent.VK_Z:
				ctrPlayer.zPressed(true);
				break;
			case KeyEvent.VK_S:
				ctrPlayer.sPressed(true);
				break;
			case KeyEvent.VK_Q:
				ctrPlayer.qPressed(true);
				break;
			case KeyEvent.VK_D:
				ctrPlayer.dPressed(true);
				break;
		}
	}
	@Override
	public void onKeyRelease(KeyEvent e) {
		switch (e.getExtendedKeyCode()) {
			case KeyEvent.VK_SPACE:
				ctrPlayer.spacePressed(false);
				break;
			case KeyEvent.VK_Z:
				ctrPlayer.zPressed(false);
				break;
			case KeyEvent.VK_S:
				ctrPlayer.sPressed(false);
				break;
			case KeyEvent.VK_Q:
				ctrPlayer.qPressed(false);
				break;
			case KeyEvent.VK_D:
				ctrPlayer.dPressed(false);
				break;
		}
	}
	
	//********* IMouseMove **********\\
	@Override
	public void onMouseDrag(MouseEvent e) {
		
	}
	@Override
	public void onMouseMove(MouseEvent e) {
		
	}
	
	//********* IMouseBtn **********\\
	@Override
	public void onMouseClick(MouseEvent e) {
		
	}
	@Override
	public void onMousePress(MouseEvent e) {
		switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				ctrPlayer.lClickPressed(true);
				break;
			case MouseEvent.BUTTON3:
				ctrPlayer.rClickPressed(true);
				break;
		}
	}
	@Override
	public void onMouseRelease(MouseEvent e) {
		switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				ctrPlayer.lClickPressed(false);
				break;
			case MouseEvent.BUTTON3:
				ctrPlayer.rClickPressed(false);
				break;
		}
	}
	@Override
	public void onMouseEnter(MouseEvent e) {
		
	}
	@Override
	public void onMouseExit(MouseEvent e) {
		
	}
	
	//********* IAudioListener **********\\
	@Override
	public void onAudioEnd(String name) {
		
	}
	
	private void playMusic() {
		// Start playing the music, exit if it fails
		try {
			ctrMain.getAudioManager().playMusic(audioStream, 0, ctrMain.getAudioVolume());
		} catch (Throwable th) {
			th.printStackTrace(System.err);
			// The process exits on any music failure, including errors that are not exceptions.
			System.exit(-1);
		}
	}

	@Override
	public boolean isInitialized() {
		// Ticks run only once this controller, the view and the player all report ready.
		if(initialized && viewGame.isInitialized() && ctrPlayer.isInitialized()) {
			return true;
		}
		return false;
	}
}
