/*
 * Stand-in for MPAndroidChart's PieData (the library is not served here):
 * the data set and how its values are written.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public class PieData {
    private PieDataSet dataSet;
    private DefaultValueFormatter valueFormatter = new DefaultValueFormatter(1);
    private float valueTextSize = 10f;
    private int valueTextColor;

    public PieData(PieDataSet aDataSet) {
        this.dataSet = aDataSet;
    }

    public PieDataSet getDataSet() {
        return this.dataSet;
    }

    /**
     * Accepts only DefaultValueFormatter, where the library takes any value formatter.
     */
    public void setValueFormatter(DefaultValueFormatter aFormatter) {
        this.valueFormatter = aFormatter;
    }

    public DefaultValueFormatter getValueFormatter() {
        return this.valueFormatter;
    }

    public void setValueTextSize(float aSize) {
        this.valueTextSize = aSize;
    }

    public float getValueTextSize() {
        return this.valueTextSize;
    }

    public void setValueTextColor(int aColor) {
        this.valueTextColor = aColor;
    }

    public int getValueTextColor() {
        return this.valueTextColor;
    }
}
