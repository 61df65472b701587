/*
 * Stand-in for MPAndroidChart's PieEntry (the library is not served here): one slice's value and label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float aValue, String aLabel) {
        super(aValue);
        this.label = aLabel;
    }

    public float getValue() {
        return this.getY();
    }

    public String getLabel() {
        return this.label;
    }
}
