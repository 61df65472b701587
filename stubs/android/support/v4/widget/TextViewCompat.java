/*
 * Stand-in for android.support.v4.widget.TextViewCompat of the later support
 * libraries (not served here): hands on to the platform's TextView.setTextAppearance.
 */
package android.support.v4.widget;

import android.widget.TextView;

public class TextViewCompat {
    /**
     * Задает стиль текста
     * @param aView  текстовое поле
     * @param aResId идентификатор стиля
     */
    public static void setTextAppearance(TextView aView, int aResId) {
        aView.setTextAppearance(aResId);
    }
}
