/*
 * Stand-in for MPAndroidChart's PieDataSet (the library is not served here):
 * the slices, their colours, the gap between them and the shift of a selected one.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private List<PieEntry> entries;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> aEntries, String aLabel) {
        this.entries = aEntries;
        this.label = aLabel;
    }

    public int getEntryCount() {
        return this.entries.size();
    }

    public PieEntry getEntryForIndex(int aIndex) {
        return this.entries.get(aIndex);
    }

    public void setColors(List<Integer> aColors) {
        this.colors = aColors;
    }

    public int getColor(int aIndex) {
        return this.colors.get(aIndex % this.colors.size());
    }

    public void setSliceSpace(float aSpace) {
        this.sliceSpace = aSpace;
    }

    public float getSliceSpace() {
        return this.sliceSpace;
    }

    public void setSelectionShift(float aShift) {
        this.selectionShift = aShift;
    }

    public float getSelectionShift() {
        return this.selectionShift;
    }
}
