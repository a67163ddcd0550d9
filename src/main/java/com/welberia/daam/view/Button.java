package com.welberia.daam.view;

import com.welberia.daam.GameConsts;
import com.welberia.daam.controller.CtrMenu;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**<p>Description: Class representing a simple button 
* with different types of actions depending on the name
* @see {@link #effect(CtrMenu)}*/
public class Button {
    private BufferedImage btnUp;
    private BufferedImage btnDown;
    private BufferedImage btn;
    private Vector2 coord; //X and Y of the top-left corner of the button
    private Vector2 dim; //Width and height of the button
    private String name; //Name
    private boolean pressed = false; //True while the button is held down
    private boolean active = true; //Whether the button is active
    
    /** <p>Description: Default class constructor. Creates a button at the origin
     * with no size, images or name*/
    public Button(){
        // Images and name stay null here, so getBtn returns null and press() switches between two
        // null images until they are given.
        coord = new Vector2();
        dim = new Vector2();
    }

    /** <p>Description: Creates a button with its images, position, size and name.
     * The button starts showing the up image.
     *  
     *  @param upImage Button's image to display when it is not being used
     *  @param downImage Button's image to display when it is being used
     *  @param x Absolute 2D coordinate in screen at the top-left corner of the button (x axis)
     *  @param y Absolute 2D coordinate in screen at the top-left corner of the button (y axis)
     *  @param w Width of the button
     *  @param h Height of the button
     *  @param name Button's name
     * */
    public Button(BufferedImage upImage, BufferedImage downImage, int x, int y, int w, int h, String name){
        coord = new Vector2(x, y);
        dim = new Vector2(w, h);
        this.btnUp = upImage;
        this.btnDown = downImage;
        this.btn = btnUp;
        this.name = name;
    }

    /**<p>Description: Sets the button's state to active or inactive.
     * @param active True to make the button active*/
    public void setActive(boolean active){
        this.active = active;
    }

    /**<p>Description: Sets the button's absolute coordinate (top-left corner of the button)
     * @param x Coordinate x
     * @param y Coordinate y*/
    public void setPos(int x, int y){
        coord.x = x;
        coord.y = y;
    }
    
    /**<p>Description: Gets x coordinate
     * @return x coordinate*/
    public int getX(){
        // The cast drops any fractional part of the stored coordinate before it is used for
        // drawing and hit testing.
        return (int)coord.x;
    }
    
    /**<p>Description: Gets y coordinate
     * @return y coordinate*/
    public int getY(){
        return (int)coord.y;
    }
    
    /**<p>Description: Gets width of the button
     * @return Width of the button*/
    public int getW(){
        return (int)dim.x;
    }
    
    /**<p>Description: Gets height of the button
     * @return Height of the button*/
    public int getH(){
        return (int)dim.y;
    }
    
    /**<p>Description: Gets name of the button
     * @return Name of the button*/
    public String getName(){
        return name;
    }

    /**<p>Description: Gets current button's state
     * @return True iff the button is active*/
    public boolean isActive(){
        return active;
    }
    
    /**<p>Description: Checks if button is pressed (hold down)
     * @return True iff the button is currently pressed*/
    public boolean isPressed(){
        return pressed;
    }
    
    /**<p>Description: Sets the button's state to pressed or unpressed -by usage-
     * and switches the displayed image accordingly
     * @param pressed True if the button is being pressed*/
    public void press(boolean pressed){
        this.pressed = pressed;

        // The displayed image follows the new state, so rendering getBtn() shows the down image
        // exactly while the button is pressed.
        if(isPressed())
            btn = btnDown;
        else
            btn = btnUp;
    }
    
    /**<p>Description: Checks if the provided x and y coordinates are inside the
     * button.
     * @param mouseX X coordinate to test
     * @param mouseY Y coordinate to test
     * @return True if the provided X and Y coordinates are inside the button*/
    public boolean isInside(int mouseX, int mouseY){
        // Both edges count as inside, so a button at x=10 with width 100 accepts mouseX from 10
        // through 110 inclusive, one pixel wider than its width.
        if(mouseX >= getX() && mouseX <= getX()+getW() && mouseY >= getY() && mouseY <= getY()+getH())
            return true;
        return false;
    }
    
    /**<p>Description: Returns current active image of the button
     * @return Current button's image*/
    public BufferedImage getBtn(){
        return btn;
    }

    /** <p>Description: Provides the set of actions related to the button's <b>name</b>
     * that triggers an effect over the game's state
     * @param ctr Menu controller*/
    public void effect(CtrMenu ctr){
        // Switching on a null String throws NullPointerException, so this must not be called on a
        // button made with the default constructor, which leaves the name null.
        switch(getName()){
            case "play":
                ctr.setGameState(GameConsts.GameState.GAME);
                break;
            case "controls":
                ctr.getViewMenu().setCurrentState(GameConsts.MenuState.CONTROLS);
                break;
            case "quit":
                ctr.quit();
                break;
            case "options":
                ctr.getViewMenu().setCurrentState(GameConsts.MenuState.OPTIONS);
                break;
            case "music":
                // Flips the controller's current value, so each activation toggles the music
                // rather than setting a fixed state.
                ctr.setMusic(!ctr.getMusic());
                break;
            case "stats":
                ctr.getViewMenu().setCurrentState(GameConsts.MenuState.STATS);
                break;
            case "credits":
                ctr.getViewMenu().setCurrentState(GameConsts.MenuState.CREDITS);
                break;
            // Any name not listed above, including an empty one, sends the menu back to MAIN.
            default:
                ctr.getViewMenu().setCurrentState(GameConsts.MenuState.MAIN);
                break;
        }
    }
}
