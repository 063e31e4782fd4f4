/*
 * Keeps the Context passed to its constructor in a final field.
 */
package b.c.a;

import android.content.Context;

public class c implements b.c.a.d0.c {
    public final Context a;

    public c(Context context) {
        this.a = context;
    }
}
