/*
 * Stand-in for MPAndroidChart's Description (the library is not served here):
 * holds what the project sets on it.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean aEnabled) {
        this.enabled = aEnabled;
    }
}
