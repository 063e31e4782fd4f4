/*
 * Callable that returns the result of h_2.b for the view's context and the stored asset name. When
 * the view's flag D is set, the third argument is asset_ followed by the name; otherwise it is
 * null.
 */
package b.c.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

public class f_2 implements Callable {
    public final LottieAnimationView p;
    public final String o;

    public f_2(LottieAnimationView view, String assetName) {
        this.p = view;
        this.o = assetName;
    }

    @Override
    public Object call() throws Exception {
        s result;
        if (this.p.D) {
            Context context = this.p.getContext();
            String assetName = this.o;
            Map<String, u<g_2>> cache = h_2.a_4;
            // For example, the name intro.json gives the third argument asset_intro.json.
            result = h_2.b(context, assetName, "asset_" + assetName);
        } else {
            result = h_2.b(this.p.getContext(), this.o, null);
        }
        return result;
    }

}
