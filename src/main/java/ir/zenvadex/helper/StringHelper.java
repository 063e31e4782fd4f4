package ir.zenvadex.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class StringHelper {

    private static final Pattern MOBILE_NUMBER = Pattern.compile("^(?:\\+98|0098|98|0)?(9\\d{9})$");

    private StringHelper() {
    }

    /**
     * An Iranian mobile number, with or without its +98 / 0098 / 98 / 0 prefix, as 09xxxxxxxxx
     * (or 9xxxxxxxxx without the leading zero); null when the text is no mobile number.
     */
    public static String getValidMobileNumber(String mobile, boolean withZero) {
        if (mobile == null) {
            return null;
        }
        java.util.regex.Matcher matcher = MOBILE_NUMBER.matcher(mobile.trim().replaceAll("[\\s-]", ""));
        if (!matcher.matches()) {
            return null;
        }
        return (withZero ? "0" : "") + matcher.group(1);
    }

    public static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static boolean isMatch(String value, String regex) {
        return value != null && regex != null && Pattern.compile(regex).matcher(value).find();
    }
}
