/*
 * Stand-in for MPAndroidChart's DefaultValueFormatter (the library is not served here):
 * writes a value with the given number of decimal digits.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultValueFormatter {
    private int digits;

    public DefaultValueFormatter(int aDigits) {
        this.digits = aDigits;
    }

    public String getFormattedValue(float aValue) {
        return String.format(Locale.ROOT, "%." + this.digits + "f", aValue);
    }
}
