/*
 * Stand-in for android.support.v7.app.AlertDialog (AppCompat is not served here):
 * its Builder hands on to the platform's android.app.AlertDialog.Builder.
 */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        /**
         * Создает построитель диалога
         * @param aContext контекст
         */
        public Builder(Context aContext) {
            super(aContext);
        }
    }
}
