/*
 * Owns the game window and a low-resolution off-screen surface that the active sub-view draws
 * into; each render pass then stretches that surface onto the canvas. The constructor registers
 * with the canvas and builds the frame, the menus (an automaton choice per enemy, a volume slider,
 * a screen switch) and a blank system cursor, and the menu actions call the controller directly.
 * Sub-views are installed through setView, and a pending replacement is applied at the start of
 * the next render pass rather than at once. Cursor positions arrive in canvas pixels and are
 * scaled into surface pixels, where a 15x15 cursor image is drawn last. resizeSurface must run
 * before rendering or cursor updates, because surface is assigned only there.
 */
package com.welberia.daam.view;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts.EnemyID;
import com.welberia.daam.GameConsts.GameState;
import com.welberia.daam.GameConsts.TexFile;
import com.welberia.daam.controller.CtrMain;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//Classe "mère" de la vue
public class ViewMain implements IView
{
  private GameCanvas canvas; 
  
  private BufferedImage cursor;
  private Vector2 cursorPos; //En pixels de la surface
  
  /**
   * Binds one enemy id to its radio items; the action command of the clicked item carries the
   * automaton name, so one listener class serves every enemy menu.
   */
  private class AutoRadioListener implements ActionListener
  {
    private EnemyID id;
    
    AutoRadioListener(EnemyID id)
    {
      this.id = id;
    }
    
    @Override 
    public void actionPerformed(ActionEvent e)
    {
      controller.setEnemyAutomata(id, e.getActionCommand());
    }
  };
  
  /**
   * Fixed 30 slots filled by setBulletSprite; an index outside 0..29 throws
   * ArrayIndexOutOfBoundsException.
   */
  private Sprite[] bulletSprites;
  
  //UI
  private JFrame frame;
  private JLabel text;
  private JSlider volumeSlider;
  
  //Frame buffer
  private Image surface;
  /**
   * Surface width derived from the canvas aspect ratio in resizeSurface; the surface height is
   * fixed at 224.
   */
  private int surfaceW;

  /**
   * Milliseconds of tick time accumulated since the status label was last refreshed.
   */
  private long textElapsed;
  
  private boolean initialized;
  
  //Caméra (cadrage)
  public Camera camera;
  
  private CtrMain controller;
  
  /**
   * currentView is drawn each frame; changingView holds a requested replacement until render swaps
   * it in.
   */
  private IView currentView, changingView;
  
  
public ViewMain(CtrMain controller, GameCanvas gameCanvas, JFrame main)
  {
    bulletSprites = new Sprite[30];
    cursorPos = new Vector2();

    canvas = gameCanvas;
    this.frame = main;

    this.controller = controller;
    
    gameCanvas.addView(this);
    
    setupFrame();
    
    // isInitialized also needs a current view that reports itself initialized, so this flag alone
    // does not make the view ready.
    initialized = true;
  }
  
  public void setView(IView view)
  {
    // The first view is installed at once so there is something to draw; later ones wait in
    // changingView and replace the current view at the start of render.
    if(currentView == null)
      currentView = view;
    else changingView = view;
  }

  /**
   * Adds one radio item per automaton name into a fresh ButtonGroup, so at most one item per enemy
   * is checked; the item whose name equals def starts selected, and none is selected if def is not
   * among the names.
   */
  private void addAutoOption(JMenu autoMenu, EnemyID id, String def)
  {
    ButtonGroup group = new ButtonGroup();
    
    for(String gal : AssetManager.availableGAL())
    {
      JRadioButtonMenuItem radio = new JRadioButtonMenuItem(gal);
      group.add(radio);
      autoMenu.add(radio);
      radio.setActionCommand(gal);
      radio.addActionListener(new AutoRadioListener(id));
      if(gal.equals(def))
        radio.setSelected(true);
    }
  }
  
  private void setupFrame()
  {
    //params frame
    frame.setTitle("DAAM");
    List<BufferedImage> icons = new ArrayList<BufferedImage>();
    icons.add(AssetManager.getTexture(TexFile.ICON_8.toString()));
    icons.add(AssetManager.getTexture(TexFile.ICON_16.toString()));
    icons.add(AssetManager.getTexture(TexFile.ICON_32.toString()));
    icons.add(AssetManager.getTexture(TexFile.ICON_64.toString()));
    icons.add(AssetManager.getTexture(TexFile.ICON_128.toString()));
    icons.add(AssetManager.getTexture(TexFile.ICON_256.toString()));
    frame.setIconImages(icons);
    frame.setLayout(new BorderLayout());
    
    //ajout canvas
    frame.add(canvas, BorderLayout.CENTER);
    
    //texte tick + add text menu bar
    JMenuBar menuBar = new JMenuBar();
    
    JMenu autoSettings = new JMenu("Automates");
    JMenu gasterolcanMenu = new JMenu("Gastérolcan");
    addAutoOption(gasterolcanMenu, EnemyID.GASTEROLCAN, "gasterolcan");
    autoSettings.add(gasterolcanMenu);
    JMenu lavaBlobMenu = new JMenu("Blob de lave");
    addAutoOption(lavaBlobMenu, EnemyID.LAVA_BLOB, "lavablob");
    autoSettings.add(lavaBlobMenu);
    JMenu satanMenu = new JMenu("Satan Claus");
    addAutoOption(satanMenu, EnemyID.SATAN, "satan");
    autoSettings.add(satanMenu);
    JMenu tramoidMenu = new JMenu("Tramoïde");
    addAutoOption(tramoidMenu, EnemyID.TRAMOID, "tramoid");
    autoSettings.add(tramoidMenu);
    JMenu zombieMenu = new JMenu("Zombie");
    addAutoOption(zombieMenu, EnemyID.ZOMBIE, "zombie");
    autoSettings.add(zombieMenu);
    JMenu lavaMenu = new JMenu("Lave");
    addAutoOption(lavaMenu, EnemyID.LAVA, "lava");
    autoSettings.add(lavaMenu);
    menuBar.add(autoSettings);
    
    JMenu volumeMenu = new JMenu("Volume");
    // The controller volume is a float from 0 to 1 while the slider works in whole percent, so
    // 0.75 becomes 75.
    int vol = (int)(controller.getAudioVolume() * 100);
    volumeSlider = new JSlider(0, 100, vol);
    volumeSlider.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e)
      {
        // Dividing by 100.f keeps the result fractional; integer division would give 0 for every
        // value below 100.
        float vol = ((JSlider)e.getSource()).getValue() / 100.f;
        controller.setAudioVolume(vol);
      }
    });
    volumeMenu.add(volumeSlider);
    menuBar.add(volumeMenu);
    
    JMenu viewMenu = new JMenu("Ecran");
    JMenuItem viewHomeBtn = new JMenuItem("Menu");
    viewHomeBtn.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        controller.setGameState(GameState.MENU);
      }
    });
    viewMenu.add(viewHomeBtn);
    JMenuItem viewGameBtn = new JMenuItem("Jeu");
    viewGameBtn.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        controller.setGameState(GameState.GAME);
      }
    });
    viewMenu.add(viewGameBtn);
    menuBar.add(viewMenu);
    
    menuBar.add(new JSeparator());
    text = new JLabel();
    text.setText("Tick: 0ms FPS=0");
    text.setHorizontalAlignment(SwingConstants.RIGHT);
    menuBar.add(text);
    
    frame.add(menuBar, BorderLayout.NORTH);
    
    //Afficher le frame crée
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
    
    //on cache le curseur système
    BufferedImage cursorImg = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    // A fully transparent 16x16 image makes the system cursor invisible over the canvas;
    // renderCursor draws the game's own cursor on the surface instead.
    Cursor crossCursor = Toolkit.getDefaultToolkit().createCustomCursor(cursorImg, new Point(0,0), "blank cursor");
    canvas.setCursor(crossCursor);
  }
  
  @Override
  public boolean isInitialized()
  {
    if(initialized && currentView != null && currentView.isInitialized())
      return true;
    return false;
  }
  
  public JFrame getFrame()
  {
    return frame;
  }
  
  public void setSliderVolume(float vol)
  {
    // When the value changes, setValue fires the slider's change listener, so the controller is
    // handed the same volume back.
    volumeSlider.setValue((int)(vol * 100));
  }
  
  public void setCursor(BufferedImage texture, int x, int y)
  {
    // Cuts a 15x15 tile at (x, y) from the texture; the rectangle must lie inside the texture or
    // getSubimage throws.
    cursor = texture.getSubimage(x, y, 15, 15);
  }
  
  public void setCursor(BufferedImage texture, Vector2 pos)
  {
    setCursor(texture, (int)pos.x, (int)pos.y);
  }
  
  public Vector2 getCursorPos()
  {
    return cursorPos;
  }
  
  public float getCursorX()
  {
    return cursorPos.x;
  }

  public float getCursorY()
  {
    return cursorPos.y;
  }

  public void setCursorPos(Vector2 pos)
  {
    setCursorPos((int)pos.x, (int)pos.y);
  }

  public void setCursorPos(int x, int y)
  {
    setCursorX(x);
    setCursorY(y);
  }

  
  //Conversion des coordonnées écran vers la surface
  public void setCursorX(int x)
  {
    // Scales canvas pixels to surface pixels: with a 448-pixel-wide canvas and a 224-wide surface,
    // x = 100 gives 100 * 224 / 448 = 50; the integer arithmetic truncates before the float is
    // stored.
    cursorPos.x = x * surface.getWidth(null) / getDrawWidth();
  }

  public void setCursorY(int y)
  {
    cursorPos.y = y * surface.getHeight(null) / getDrawHeight();
  }
  
  public void setBulletSprite(Sprite sprite, int index)
  {
    bulletSprites[index] = sprite;
  }

  public int getWidth()
  {
    return surface.getWidth(null);
  }
  
  public int getHeight()
  {
    return surface.getHeight(null);
  }
  
  public int getDrawWidth()
  {
    return canvas.getDrawWidth();
  }
  
  public int getDrawHeight()
  {
    return canvas.getDrawHeight();
  }

  @Override
  public void render(Graphics g)
  {    
    // Applies a pending view swap before any drawing, so the new view takes effect between frames.
    if(changingView != null)
    {
      currentView = changingView;
      changingView = null;
    }
    
    renderSurface();
    
    int width = getDrawWidth();
    int height = getDrawHeight();
    
    // Stretches the whole surface to the canvas draw size, which gives the scaled-up
    // low-resolution look.
    g.drawImage(surface,  0,  0, width,  height, null);
  }

  private void renderSurface()
  {
    Graphics g = surface.getGraphics();  
    
    // Until the current view reports itself initialized only the cursor is drawn, over whatever
    // pixels the surface already held.
    if(currentView != null && currentView.isInitialized())
      currentView.render(g);
    
    // Drawn after the view so the cursor stays on top.
    renderCursor(g);
    // The Graphics obtained from getGraphics is released each frame.
    g.dispose();
  }
  
  private void renderCursor(Graphics g)
  {
    // Offsetting by 7 centres the 15x15 cursor on the point: 7 pixels on each side of the centre
    // pixel.
    int x = (int)cursorPos.x - 7;
    int y = (int)cursorPos.y - 7;
    int w = cursor.getWidth();
    int h = cursor.getHeight();
    g.drawImage(cursor, x,  y,  w, h, null);
  }
  
  @Override
  public void onTick(long elapsed)
  {
    //Mise à jour du texte
    textElapsed += elapsed;
    // Refreshes the label once more than a second of tick time has built up; the counter restarts
    // at zero instead of keeping the excess.
    if(textElapsed > 1000)
    {
      textElapsed = 0;
      float period = canvas.getTickPeriod();
      int fps = canvas.getFPS();
      String txt = "Tick=" + period + "ms";
      // Pads the tick part to 15 characters so the fps figure starts at a steady column, e.g.
      // "Tick=16.0ms" is 11 long and gets 4 spaces.
      while(txt.length() < 15)
        txt += " ";
      txt += fps + " fps   ";
      text.setText(txt);
    }
  }

  public void resizeSurface()
  {
    // Keeps a height of 224 and matches the canvas aspect ratio: a 1280x720 canvas gives
    // round(286720 / 720f) = round(398.2) = 398; the multiplication is done in int before the
    // float division.
    surfaceW = Math.round(224 * getDrawWidth() / (float)getDrawHeight());
    surface = new BufferedImage(surfaceW, 224, BufferedImage.TYPE_INT_RGB);
    // Only a current view that implements IResizeableView is told the new size.
    if(currentView instanceof IResizeableView)
      ((IResizeableView)currentView).setSize(surfaceW, 224);
  }
}
