/*
 * Local store that reads the saved auth token and the latest username from a named preferences
 * file, and can clear that file. The preferences provider is static and is created by the first
 * instance built. Later instances reuse it, whatever context they pass.
 */
package app.payment.storage;

import android.content.Context;

import ir.zenvadex.base.baseprovider.local.PreferencesProvider;
import ir.zenvadex.payment.data.source.CharkhooneDataSource;

public class CharkhoneLocalSource implements CharkhooneDataSource.Local {
    public static PreferencesProvider preferences;
    public static CharkhoneLocalSource instance;

    public CharkhoneLocalSource(Context context) {
        if (preferences == null)
            preferences = new PreferencesProvider(context, "charkhone_inapp_sdk");
    }


    @Override
    public String getUserToken() {
        return preferences.getString("PREFS_AUTH_TOKEN", null);
    }

    @Override
    public void clearLogin() {
        preferences.clearAll();
    }

    @Override
    public String getUserName() {
        return preferences.getString("PREFS_LATEST_USERNAME", null);
    }
}
