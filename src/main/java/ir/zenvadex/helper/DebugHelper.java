package ir.zenvadex.helper;

import android.util.Log;

import ir.zenvadex.Config;

/**
 * Wraps android.util.Log so that every method writes only when Config.isDebugMode() or the Config
 * instance's developer debug mode is on, and does nothing otherwise.
 */
public class DebugHelper {

    public static void v(String tag, String log) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            // Prefixing "" turns a null log into the text null before it reaches Log.
            Log.v(tag, "" + log);
        }
    }

    public static void d(String tag, String log) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            Log.d(tag, "" + log);
        }
    }

    public static void i(String tag, String log) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            Log.i(tag, "" + log);
        }
    }

    public static void e(String tag, String log) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            Log.e(tag, log);
        }
    }


    public static void d(String tag, Throwable t) {
        // Delegates to the three-argument d with the message "Exception ", so the throwable's text
        // is appended rather than passed to Log.
        d(tag, "Exception ", t);
    }

    public static void e(String tag, Throwable t) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            Log.e(tag, "Exception ", t);
        }
    }

    /**
     * Writes at error priority through Log.e. With message "Exception " and a throwable whose
     * message is "timeout", it logs "Exception  --> timeout". It then prints the stack trace to
     * standard error rather than into the log entry.
     */
    public static void d(String tag, String message, Throwable throwable) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            String msg;

            if (throwable != null) {
                msg = message + " --> " + throwable.getMessage();
            } else {
                msg = message;
            }

            Log.e(tag, msg);

            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (Config.isDebugMode() || Config.getInstance().isDeveloperDebugMode()) {
            String msg;

            if (throwable != null) {
                msg = message + " --> " + throwable.getMessage();
            } else {
                msg = message;
            }

            Log.e(tag, msg);

            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

}
