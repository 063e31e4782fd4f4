/*
 * Keeps one shared instance that loads the regular typeface from the is.ttf asset when it is
 * built.
 */
package app.billing.toast;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceCache {
    /**
     * Filled on first use by TypefaceTextView, which creates it only while it is still null.
     */
    public static TypefaceCache instance;
    public Context context;
    public Typeface typeface;

    public TypefaceCache(Context context) {
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "is.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "is_bold.ttf");
    }
}
