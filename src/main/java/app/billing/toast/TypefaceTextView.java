/*
 * A TextView that applies the shared regular typeface, building the TypefaceCache on first
 * construction so the asset is read once.
 */
package app.billing.toast;

import android.content.Context;
import android.widget.TextView;

public class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context);
        if (TypefaceCache.instance == null){
            TypefaceCache.instance = new TypefaceCache(context);
        }
        setTypeface(TypefaceCache.instance.typeface);
    }
}
