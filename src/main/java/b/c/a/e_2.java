/*
 * Callable that returns the result of h_2.e for the view's context and the stored resource id.
 * When the view's flag D is set, it also passes the value h_2.h gives for that context and id;
 * otherwise the third argument is null.
 */
package b.c.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class e_2 implements Callable {
    public final LottieAnimationView p;
    public final int o;

    public e_2(LottieAnimationView view, int resId) {
        this.p = view;
        this.o = resId;
    }

    @Override
    public Object call() throws Exception {
        s<g_2> result;
        // D is read when call runs, not when the callable is built.
        if (this.p.D) {
            Context context = this.p.getContext();
            int resId = this.o;
            result = h_2.e(context, resId, h_2.h(context, resId));
        } else {
            result = h_2.e(this.p.getContext(), this.o, null);
        }
        return result;
    }

}
