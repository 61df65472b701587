/*
 * Stand-in for MPAndroidChart's Legend (the library is not served here):
 * holds what the project sets on it; the stand-in chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {
    /**
     * Each enum here has one constant; the library's also offer CENTER, BOTTOM, RIGHT, VERTICAL
     * and other forms such as SQUARE and LINE.
     */
    public enum LegendVerticalAlignment { TOP }
    public enum LegendHorizontalAlignment { LEFT }
    public enum LegendOrientation { HORIZONTAL }
    public enum LegendForm { CIRCLE }

    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation;
    private LegendForm form;
    private boolean drawInside;
    private float xEntrySpace;
    private float yEntrySpace;
    private float yOffset;
    private float textSize;
    private int textColor;

    public void setVerticalAlignment(LegendVerticalAlignment aAlignment) {
        this.verticalAlignment = aAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment aAlignment) {
        this.horizontalAlignment = aAlignment;
    }

    public void setOrientation(LegendOrientation aOrientation) {
        this.orientation = aOrientation;
    }

    public void setForm(LegendForm aForm) {
        this.form = aForm;
    }

    public void setDrawInside(boolean aDrawInside) {
        this.drawInside = aDrawInside;
    }

    public void setXEntrySpace(float aSpace) {
        this.xEntrySpace = aSpace;
    }

    public void setYEntrySpace(float aSpace) {
        this.yEntrySpace = aSpace;
    }

    public void setYOffset(float aOffset) {
        this.yOffset = aOffset;
    }

    public void setTextSize(float aSize) {
        this.textSize = aSize;
    }

    public void setTextColor(int aColor) {
        this.textColor = aColor;
    }
}
