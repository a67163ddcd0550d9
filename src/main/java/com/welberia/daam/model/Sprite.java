package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;
import java.util.HashMap;

/**
 * Frames are named top-left offsets into one texture, and each frame is cut out at w x h (16x16
 * unless setSize32 is used). Sorting puts higher priority first.
 */
public class Sprite implements Comparable<Sprite> {

    /** Position of the Sprite */
    private Vector2 position;
    private HashMap<String, Vector2> frames;
    private BufferedImage texture;
    private String currentFrame;
    private String direction;
    private int priority;
    private boolean flipH;
    private boolean allowFlip = true;
    private int w = 16;
    private int h = 16;

    /** A flag to decide if it's displayed or not */
    private boolean hide;

    /**
     * Defining a sprite informations with its position and a texture
     *
     * @param x X position on the canvas
     * @param y Y position on the canvas
     * @param texture Image to be displayed
     */
    public Sprite(float x, float y, BufferedImage texture){
        this.position = new Vector2(x, y);
        this.texture = texture;
        this.frames = new HashMap<>();
        // The "default" frame at (0,0) lets getCurrentFrame work before any addFrame call.
        this.frames.put("default", new Vector2(0,0));
        this.currentFrame="default";
        this.hide = false;
    }

    public void setSize32(boolean bool){
        if(bool){
            // The size applies when a frame is read, so it changes every frame, including ones
            // added earlier.
            w=32;
            h=32;
        }else{
            w=16;
            h=16;
        }
    }

    public int getSize(){
        // Returns the width only; w and h are always set to the same value.
        return w;
    }

    /** Constructor based on a Vector2 */
    public Sprite(Vector2 position, BufferedImage texture){
        this(position.x, position.y, texture);
    }
    /** Constructor based a simple texture, positioning sprite at (0,0) */
    public Sprite(BufferedImage texture){
        this(0,0,texture);
    }

    public void addFrame(String name, int x, int y){
        // Offsets are clamped into the texture bounds; e.g. on a 256-wide texture, x=300 is stored
        // as 256.
        if(x < texture.getMinX())
            x = texture.getMinX();
        if(y < texture.getMinY())
            y = texture.getMinY();
        if(x > texture.getWidth())
            x = texture.getWidth();
        if(y > texture.getHeight())
            y = texture.getHeight();

        // Adding a frame with an existing name overwrites its offset.
        frames.put(name, new Vector2(x,y));
    }

    public void addFrame(String name, Vector2 pos){
        // Fractions are truncated toward zero.
        addFrame(name, (int)pos.x, (int)pos.y);
    }

    public void removeFrame(String name){
        frames.remove(name);
    }

    public BufferedImage getFrame(String name){
        // The name must be registered; otherwise framePos is null and the next line throws.
        Vector2 framePos = frames.get(name);
        return texture.getSubimage((int)framePos.x, (int)framePos.y, w, h);
    }

    public boolean setCurrentFrame(String name){
        // An unknown name leaves the current frame unchanged and returns false.
        if(frames.containsKey(name)){
            currentFrame = name;
            return true;
        }
        else
            return false;
    }

    public BufferedImage getCurrentFrame(){
        return getFrame(currentFrame);
    }

    public String getCurrentFrameString(){
        return currentFrame;
    }

    /** Getting our entity's position in a Vector2 value */
    public Vector2 getPosition() { return position; }

    /** Getting our entity's X axis in a float value*/
    public float getX() { return position.x; }

    /** Getting our entity's Y axis in a float value*/
    public float getY() { return position.y; }
    /** Setting our entity's position in a Vector2 value*/
    public void setPosition(Vector2 position) { this.position = new Vector2(position); }

    /** Setting our entity's position using an integer for X and Y position*/
    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }
    /** Setting our entity's horizontal position */
    public void setX(float x) { this.position.x = x; }

    /** Setting our entity's vertical position */
    public void setY(float y) { this.position.y = y; }

    public void setDirection(String dir){ this.direction = dir; }
    public String getDirection(){ return direction; }

    public int getPriority(){ return priority; }
    public void setPriority(int priority){ this.priority = priority; }

    @Override
    public int compareTo(Sprite s){
        // Descending order; e.g. sorting priorities [10, 100, 12] gives [100, 12, 10].
        if(s.getPriority() < this.priority)
            return -1;
        else if(s.getPriority() > this.priority)
            return 1;
        else if(s.getPriority() == this.priority)
            return 0;
        else
            return 0;
    }

    public void setFlipH(boolean flip) {
        // While allowFlip is false, calls are ignored and flipH keeps its last value.
        if(allowFlip)
            flipH = flip;
    }

    public boolean isHFlipped() {
        return flipH;
    }

    public boolean isHidden() { return hide; }

    public void hide(boolean hide) { this.hide = hide; }

    public void setAllowFlip(boolean bool){
        this.allowFlip = bool;
    }

}
