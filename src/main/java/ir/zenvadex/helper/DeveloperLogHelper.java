package ir.zenvadex.helper;

import android.util.Log;

import ir.zenvadex.Config;

/**
 * Mirrors DebugHelper but gates every call on the Config instance's developer debug mode alone, so
 * the general debug mode does not enable these logs. It has no verbose method.
 */
public class DeveloperLogHelper {

    public static void d(String tag, String log) {
        if (Config.getInstance().isDeveloperDebugMode()) {
            Log.d(tag, "" + log);
        }
    }

    public static void i(String tag, String log) {
        if (Config.getInstance().isDeveloperDebugMode()) {
            Log.i(tag, "" + log);
        }
    }

    public static void e(String tag, String log) {
        if (Config.getInstance().isDeveloperDebugMode()) {
            Log.e(tag, log);
        }
    }


    public static void d(String tag, Throwable t) {
        // Routes to the three-argument d, which logs at error priority the message, then " --> "
        // and the throwable's message, then prints the stack trace to standard error.
        d(tag, "Exception ", t);
    }

    public static void e(String tag, Throwable t) {
        if (Config.getInstance().isDeveloperDebugMode()) {
            // Unlike the d variants, passing the throwable to Log.e puts its stack trace in the
            // log entry itself.
            Log.e(tag, "Exception ", t);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (Config.getInstance().isDeveloperDebugMode()) {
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
        if (Config.getInstance().isDeveloperDebugMode()) {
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
