/*
 * Shows the app's settings screen, whose preferences come from an XML resource loaded once the
 * base activity has been created.
 */
package ru.gardelix.russian;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SettingsActivity extends PreferenceActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // noinspection deprecation
        addPreferencesFromResource(R.xml.preferences);
    }
}
