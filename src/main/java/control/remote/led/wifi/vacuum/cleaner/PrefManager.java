package control.remote.led.wifi.vacuum.cleaner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored numbers: "clickcount", the remote button presses, and "changeremote", the
 * remote shown (1, 2 or 3). They last across restarts.
 */
public class PrefManager {

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** A fresh install has counted no presses and shows remote 1. */
    public int getInt(String key) {
        return pref.getInt(key, key.equals("changeremote") ? 1 : 0);
    }

    public void setInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }
}
