/*
 * Stand-in for android.support.v4.content.ContextCompat of the later support
 * libraries (not served here): hands on to the platform's Context.getColor.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    /**
     * Цвет из ресурсов
     * @param aContext контекст
     * @param aId      идентификатор цвета
     * @return         цвет
     */
    public static int getColor(Context aContext, int aId) {
        return aContext.getColor(aId);
    }
}
