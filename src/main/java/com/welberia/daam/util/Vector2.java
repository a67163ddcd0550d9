package com.welberia.daam.util;

/**
 * A 2D vector of floats, used for positions and directions. Screen y grows downward.
 */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
        this(0, 0);
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Copy constructor */
    public Vector2(Vector2 v) {
        this(v.x, v.y);
    }

    /** Adds v to this vector, in place */
    public void translate(Vector2 v) {
        x += v.x;
        y += v.y;
    }

    /** Returns a new vector scaled by f; this one is left as it is */
    public Vector2 multiply(float f) {
        return new Vector2(x * f, y * f);
    }

    /** Rotates this vector in place by angle, in radians */
    public void rotate(float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float nx = x * cos - y * sin;
        y = x * sin + y * cos;
        x = nx;
    }

    private float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Scales this vector to a length of 1, in place; a zero vector stays zero */
    public void normalize() {
        float l = length();
        if (l != 0) {
            x /= l;
            y /= l;
        }
    }

    public float distanceTo(Vector2 v) {
        return new Vector2(v.x - x, v.y - y).length();
    }

    /**
     * The angle between two vectors, in degrees from 0 to 180. NaN when either has no length.
     */
    public static double angleBetween(Vector2 a, Vector2 b) {
        double cos = (a.x * b.x + a.y * b.y) / (a.length() * b.length());
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
    }
}
