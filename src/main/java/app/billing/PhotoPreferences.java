/*
 * Wraps the default SharedPreferences of the given context to write and read boolean flags.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PhotoPreferences {

    public SharedPreferences preferences;

    public PhotoPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getPrefs() {
        return preferences;
    }

    public void setTookPhoto(boolean tookPhoto){
        // apply() commits in memory at once and writes to disk in the background, so
        // getPermanentBoolean sees the new value immediately.
        preferences.edit().putBoolean(PHOTO_KEY, tookPhoto).apply();
    }

    public void setHasTookPhoto(boolean tookPhoto) {
        setTookPhoto(tookPhoto);
    }

    public boolean getPermanentBoolean(String key) {
        // Returns false for any key that was never written.
        return preferences.getBoolean(key, false);
    }

    public void setRated(boolean rated) {
        setTookPhoto(rated);
    }

    public static final String PHOTO_KEY = "hasTookPhoto";
}
