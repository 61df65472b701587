/*
 * Stand-in for MPAndroidChart's Entry (the library is not served here): one value of a chart.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float y;

    public Entry(float aY) {
        this.y = aY;
    }

    public float getY() {
        return this.y;
    }
}
