/*
 * Draws the title-screen flow with the Graphics it is handed: an intro splash, then a tiled
 * background with animated lava and one menu page chosen by MenuState. All artwork is cut from a
 * shared menu spritesheet at fixed pixel rectangles, and each page keeps its own list of Buttons.
 * setCurrentState switches which list is active and returned by getButtons, deactivating the rest,
 * while render picks its drawing routine from the same state. The timers change only through
 * upIntroTimer, setIntroTimer and upBgTimer, and onTick does nothing. setSize replaces the
 * surface, whose size drives all centring, and recentres the buttons horizontally.
 */
package com.welberia.daam.view;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts.MenuState;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ViewMenu implements IResizeableView
{
  /**
   * lava points at one of the three lava strips, picked by renderBg from bgTimer.
   */
  private Image bg, lava, lava1, lava2,lava3;
  private Image introPoly, introVentilo;
  private BufferedImage tuto, logo, credits, playUp, playDown, optionsUp, optionsDown, quitUp, quitDown;
  private BufferedImage controlsUp, controlsDown, backUp, backDown, creditsUp, creditsDown;
  private Image surface;

  private MenuState state;
  private Sprite sprite;
  /**
   * The caller's Vector2 is stored as is, so updates the caller makes to it are seen here.
   */
  private Vector2 cursorPos;
  /**
   * curButtons aliases whichever page list is live and is what getButtons returns.
   */
  private ArrayList<Button> mainButtons, optButtons, difButtons, ctrButtons, statsButtons, curButtons;
  
  /**
   * Both timers are in milliseconds and grow only by the amounts passed in.
   */
  private long introTimer = 0;
  private long bgTimer = 0;
  
  private boolean initialized = false;
  
  public ViewMenu(Vector2 cursorPos, int w, int h)
  {  
    BufferedImage gui = AssetManager.getTexture("menu_spritesheet");
    surface = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

    introPoly = AssetManager.getTexture("polyclaques");
    introVentilo = AssetManager.getTexture("studioventilo");

    mainButtons = new ArrayList<Button>();
    optButtons = new ArrayList<Button>();
    difButtons = new ArrayList<Button>();
    ctrButtons = new ArrayList<Button>();
    statsButtons = new ArrayList<Button>();
    
    this.cursorPos = cursorPos;
    
    // Horizontal centre of the new surface: 83-wide buttons sit at centre - 41, and most 23-wide
    // back buttons at centre - 11.
    int screenCenter = getWidth()/2;
    
    // The background is a 398x171 rectangle and the three lava frames lie directly below it on the
    // sheet, each 398x53.
    bg = gui.getSubimage(0,   250, 398, 171);

    lava1 = gui.getSubimage(0,   421, 398, 53);
    lava2 = gui.getSubimage(0,   474, 398, 53);
    lava3 = gui.getSubimage(0,   527, 398, 53);
    lava = lava1;
    
    tuto = gui.getSubimage(0, 0, 130, 100);
    logo = gui.getSubimage(0,   100, 78, 50);
    credits = gui.getSubimage(266,   0, 132, 122);

    //Boutton play
    playUp = gui.getSubimage(160,   0, 83, 23);
    playDown = gui.getSubimage(160,   23, 83, 23);
    mainButtons.add(new Button(playUp, playDown, screenCenter - 41,  80, 83, 23, "play"));
    //Boutton options
    optionsUp = gui.getSubimage(160,   46, 83, 23);
    optionsDown = gui.getSubimage(160,   69, 83, 23);
    mainButtons.add(new Button(optionsUp, optionsDown, screenCenter - 41,  110, 83, 23, "options"));
    //Boutton quitter
    quitUp = gui.getSubimage(160,   92, 83, 23);
    quitDown = gui.getSubimage(160,   115, 83, 23);
    mainButtons.add(new Button(quitUp, quitDown, screenCenter - 41,  140, 83, 23, "quit"));

    //Boutton controls
    controlsUp = gui.getSubimage(160,   138, 83, 23);
    controlsDown = gui.getSubimage(160,   161, 83, 23);
    optButtons.add(new Button(controlsUp, controlsDown, screenCenter - 41,  80, 83, 23, "controls"));

    // One pair of back images is shared by four buttons, one per page; back1 lines up with the
    // wide options buttons at centre - 41.
    backUp = gui.getSubimage(243,   0, 23, 23);
    backDown = gui.getSubimage(243,   23, 23, 23);
    optButtons.add(new Button(backUp, backDown, screenCenter - 41,  140, 23, 23, "back1"));
    difButtons.add(new Button(backUp, backDown, screenCenter - 11,  160, 23, 23, "back2"));
    statsButtons.add(new Button(backUp, backDown, screenCenter - 11,  170, 23, 23, "back3"));
    ctrButtons.add(new Button(backUp, backDown, screenCenter - 11,  170, 23, 23, "back4"));
    creditsUp = gui.getSubimage(243,   184, 83, 23);
    creditsDown = gui.getSubimage(243,   207, 83, 23);
    optButtons.add(new Button(creditsUp, creditsDown, screenCenter - 41,  110, 83, 23, "credits"));

    // The main list starts inactive even though curButtons points at it, so its buttons are only
    // turned on by a later setCurrentState(MAIN).
    desactive(optButtons);
    desactive(difButtons);
    desactive(mainButtons);
    desactive(statsButtons);
    curButtons = mainButtons;

    BufferedImage texture = AssetManager.getTexture("spritesheet");
    // The same animated sprite is drawn four times by renderBg and exposed through getTramoid.
    sprite = new Sprite(new Vector2(100, 100), texture);
    sprite.addFrame("anim1",  224, 16);
    sprite.addFrame("anim2",  240, 16);
    sprite.addFrame("anim3",  0, 32);
    initialized = true;
  }

  @Override
  public boolean isInitialized()
  {
    if(initialized && surface != null)
      return true;
    return false;
  }

  public MenuState getCurrentState()
  {
    return state;
  }

  /**
   * Each page case makes exactly one list active and points curButtons at it; INTRO deactivates
   * every list and leaves curButtons unchanged, and CREDITS uses difButtons, which holds only the
   * back2 button.
   */
  public void setCurrentState(MenuState state)
  {
    this.state = state;

    switch(state)
    {
    case INTRO:
      desactive(mainButtons);
      desactive(optButtons);
      desactive(difButtons);
      desactive(statsButtons);
      desactive(ctrButtons);
      break;
    case MAIN:
      curButtons = mainButtons;
      active(mainButtons);
      desactive(optButtons);
      desactive(difButtons);
      desactive(statsButtons);
      desactive(ctrButtons);
      break;
    case OPTIONS:
      curButtons = optButtons;
      active(optButtons);
      desactive(mainButtons);
      desactive(difButtons);
      desactive(statsButtons);
      desactive(ctrButtons);
      break;
    case STATS:
      curButtons = statsButtons;
      active(statsButtons);
      desactive(mainButtons);
      desactive(optButtons);
      desactive(difButtons);
      desactive(ctrButtons);
      break;
    case CREDITS:
      curButtons = difButtons;
      active(difButtons);
      desactive(mainButtons);
      desactive(optButtons);
      desactive(statsButtons);
      desactive(ctrButtons);
      break;
    case CONTROLS:
      curButtons = ctrButtons;
      active(ctrButtons);
      desactive(difButtons);
      desactive(mainButtons);
      desactive(optButtons);
      desactive(statsButtons);
      break;
    // Any other state is stored but changes no button.
    default:
      break;
    }
  }

  public float getCursorX()
  {
    return cursorPos.x;
  }

  public float getCursorY()
  {
    return cursorPos.y;
  }

  public Sprite getTramoid(){
    return sprite;
  }

  public long getIntroTimer()
  {
    return introTimer;
  }
  
  public void setIntroTimer(long time)
  {
	  introTimer = time;
  }
  
  public void upIntroTimer(long elapsed)
  {
    introTimer += elapsed;
  }

  public void upBgTimer(long elapsed)
  {
    bgTimer += elapsed;
  }

  public long getBgTimer()
  {
    return bgTimer;
  }

  public int getWidth()
  {
    return surface.getWidth(null);
  }

  public int getHeight()
  {
    return surface.getHeight(null);
  }

  public ArrayList<Button> getMainButtons()
  {
    return mainButtons;
  }

  public ArrayList<Button> getOptButtons()
  {
    return optButtons;
  }

  public ArrayList<Button> getDifButtons()
  {
    return difButtons;
  }

  public ArrayList<Button> getButtons()
  {
    return curButtons;
  }

  public void desactive(ArrayList<Button> buttons)
  {/*Ca desactive*/
    for(Button b : buttons)
      b.setActive(false);
  }

  public void active(ArrayList<Button> buttons)
  {
    for(Button b : buttons)
      b.setActive(true);
  }

  @Override
  public void render(Graphics g)
  {
	    // state starts null, so setCurrentState must be called before the first render; a switch
	    // on a null enum throws NullPointerException.
	    switch(state)
	    {
	      case INTRO:
            g.setColor(Color.BLACK);
	        g.fillRect(0, 0, getWidth(), getHeight());
	        renderIntro(g);
	        break;
	      case MAIN:
	        renderBg(g);
	        renderMain(g);
	        break;

	      case OPTIONS:
	        renderBg(g);
	        renderOptions(g);
	        break;

	      case STATS:
	        renderBg(g);
	        renderStats(g);
	        break;

	      case CREDITS:
	        renderBg(g);
	        renderCredits(g);
	        break;

	      case CONTROLS:
	        renderBg(g);
	        renderControls(g);
	        break;

	      // Any other state draws nothing.
	      default:
	        return;
	        }
    }

  public void renderBg(Graphics g)
  {
    // Three copies starting one background width to the left cover up to three widths, and the
    // lava strips are laid directly beneath at y = 171.
    g.drawImage(bg, -bg.getWidth(null), 0, null);
    g.drawImage(bg, 0,   0, null);
    g.drawImage(bg, bg.getWidth(null), 0, null);

    // Cycles lava frames every 5000 ms: 0 to 1699 shows lava1, 1700 to 3499 lava2, 3500 to 4999
    // lava3; bgTimer 7200 gives n = 2200 and so lava2.
    int n = (int)(bgTimer%5000);
    if(n<1700)
      lava = lava1;
    else if(n<3500)
      lava = lava2;
    else lava = lava3;
    g.drawImage(lava, -bg.getWidth(null), bg.getHeight(null), null);
    g.drawImage(lava, 0,   bg.getHeight(null), null);
    g.drawImage(lava, bg.getWidth(null), bg.getHeight(null), null);
    
    g.drawImage(logo, getWidth()/2 - 40, 15, null);

    // The sprite's current frame is drawn at four fixed spots; nothing here advances its
    // animation.
    g.drawImage(sprite.getCurrentFrame(), getWidth()/2 - 100,  10, null);
    g.drawImage(sprite.getCurrentFrame(), getWidth()  - 30,    20, null);
    g.drawImage(sprite.getCurrentFrame(), getWidth()/2 + 50, 100, null);
    g.drawImage(sprite.getCurrentFrame(), 10, 160, null);
  }

  public void renderIntro(Graphics g)
  {
    // The first 2400 ms of introTimer show one splash image and later ticks the other.
    Image m = (getIntroTimer() < 2400) ? introPoly : introVentilo;
    
    int w = -1;
    int h = -1;
    // Fits the image to the surface height when the surface is wider than tall, else to its width,
    // keeping the aspect ratio: a 160x120 image on a 398x224 surface gets h = 224 and w = 224 *
    // 160 / 120 = 298.
    if(getWidth() > getHeight())
    {
      h = getHeight();
      w = h * m.getWidth(null) / m.getHeight(null);
    }
    else
    {
      w = getWidth();
      h = w * m.getHeight(null) / m.getWidth(null);
    }
    
    // getScaledInstance builds a new scaled image on each call, so every intro frame rescales
    // before the result is centred.
    m = m.getScaledInstance(w,  h, Image.SCALE_DEFAULT);
    int x = (getWidth() - m.getWidth(null)) / 2;
    int y = (getHeight() - m.getHeight(null)) / 2;
    g.drawImage(m, x, y, null);
  }

  public void renderMain(Graphics g)
  {
    for(Button b : mainButtons)
      if(b.isActive())
        g.drawImage(b.getBtn(), b.getX(), b.getY(), null);
  }

  /**
   * Only x changes and each y keeps its constructor value; the options list, including back1, goes
   * to centre - 41 and the other lists to centre - 11.
   */
  public void resizeAll()
  {
	  for(Button b : mainButtons)
		  b.setPos(getWidth()/2 - 41, b.getY());
	  for(Button b : optButtons)
		  b.setPos(getWidth()/2 - 41, b.getY());
	  for(Button b : difButtons)
		  b.setPos(getWidth()/2 - 11, b.getY());
	  for(Button b : ctrButtons)
		  b.setPos(getWidth()/2 - 11, b.getY());
	  for(Button b : statsButtons)
		  b.setPos(getWidth()/2 - 11, b.getY());
  }

  public void renderOptions(Graphics g)
  {
    for(Button b : optButtons)
      if(b.isActive())
        g.drawImage(b.getBtn(), b.getX(), b.getY(), null);

  }

  public void renderStats(Graphics g)
  {for(Button b : statsButtons)
	      if(b.isActive())
	        g.drawImage(b.getBtn(), b.getX(), b.getY(), null);
	  
  // Two text columns, col1 starting 160 pixels left of centre and col2 10 pixels right of it, with
  // rows every 15 pixels from y = 100.
  int col1 = getWidth()/2 - 160;
  int col2 = getWidth()/2 + 10;
  g.setFont(new Font("SansSerif", Font.PLAIN, 15));
  g.drawString("STATISTICS", getWidth()/2 - 45, 80);
  g.setFont(new Font("SansSerif", Font.PLAIN, 11));
  g.drawString("Git commits : 356", col1, 100);
  g.drawString("Master branch broken : 0", col1, 115);
  g.drawString("Git reclone : 12", col1, 130);
  g.drawString("Lines of code : ~10500", col1, 145);
  g.drawString("Abused Gasterolcans : 0", col1, 160);
  g.drawString("Highest tick spike : 289 ms", col2, 100);
  g.drawString("Coffee counter : 32", col2, 115);
  g.setFont(new Font("SansSerif", Font.PLAIN, 10));
  g.drawString("Number of seconds in one minute : 60", col2, 130);
  g.drawString("Future nominations to Game Awards : 12", col2, 145);
  g.drawString("'References' to other games : 5", col2, 160);
  }

  public void renderCredits(Graphics g)
  {
    // Centres the image by taking half its width off the surface centre.
    g.drawImage(credits, getWidth()/2 - credits.getWidth()/2, 30, null);
    for(Button b : difButtons)
      if(b.isActive())
        g.drawImage(b.getBtn(), b.getX(), b.getY(), null);
  }


  public void renderControls(Graphics g)
  {
    g.drawImage(tuto, getWidth()/2 - tuto.getWidth()/2, 70, null);
    for(Button b : ctrButtons)
      if(b.isActive())
        g.drawImage(b.getBtn(), b.getX(), b.getY(), null);
  }

  @Override
  public void onTick(long elapsed)
  {
  }

@Override
public void setSize(int w, int h)
{
	// The surface is replaced before resizeAll runs, because resizeAll reads the width from
	// getWidth() and so needs the new surface.
	surface = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
	resizeAll();
}
}
