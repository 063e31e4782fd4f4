/*
 * Reads the clock as whole seconds since the Unix epoch.
 */
package ir.zenvadex.helper;

public final class TimeHelper {

    private TimeHelper() {
    }

    /**
     * Unix time in seconds.
     */
    public static long getCurrentTimeStamp() {
        // Division truncates: 5999 ms becomes 5.
        return System.currentTimeMillis() / 1000;
    }
}
