package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PhotoPreferences {

    public SharedPreferences preferences;

    public PhotoPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setTookPhoto(boolean tookPhoto){
        preferences.edit().putBoolean(PHOTO_KEY, tookPhoto).apply();
    }

    public static final String PHOTO_KEY = "hasTookPhoto";
}
