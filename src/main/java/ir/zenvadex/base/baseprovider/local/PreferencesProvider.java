/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed reads
 * and writes; objects go in and come out as Gson JSON strings under a key.
 */
package ir.zenvadex.base.baseprovider.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * One named SharedPreferences file; objects are stored as Gson JSON.
 */
public class PreferencesProvider {

    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    public PreferencesProvider(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() writes in the background and returns nothing, so a failed write is not reported
        // here.
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // A key never written, or removed, gives null rather than a default object.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public boolean putObject(String key, Object value) {
        // Unlike the other writes this uses commit(), which blocks until written and returns
        // whether it succeeded; a null value puts a null string, which SharedPreferences treats as
        // removing the key.
        return preferences.edit().putString(key, value == null ? null : GSON.toJson(value)).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
