/*
 * Stand-in for MPAndroidChart's Highlight (the library is not served here):
 * a selected value, its x being the slice's index.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private float x;

    public Highlight(float aX) {
        this.x = aX;
    }

    public float getX() {
        return this.x;
    }
}
