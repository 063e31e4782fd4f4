/*
 * Holds the parsed data of an animation: the layers, a lookup of layers by id, named entries in f,
 * the frame bounds k and l with the rate m, and a set of warnings. c() gives the span from k to l,
 * and b() turns that span into whole milliseconds using m. d() looks up an entry in f by name, and
 * toString lists the layers in i.
 */
package b.c.a;

import android.graphics.Rect;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class g_2 {
    public e.f.e_2<Layer> h;
    public Map<String, List<Layer>> c_3;
    public List<Layer> i;
    public e.f.i_2<b.c.a.c0.c> g;
    public Rect j;
    public float k;
    public float l;
    public Map<String, b.c.a.c0.b_2> e;
    public Map<String, n_2> d;
    public float m;
    public List<b.c.a.c0.g_2> f;
    public final v a = new v();
    public final HashSet<String> b_4 = new HashSet<>();
    public boolean n;
    public int o = 0;

    public g_2() {
    }

    /**
     * Each warning is passed to b.c.a.f0.c.b on every call, but repeated texts are stored only
     * once because b_4 is a HashSet.
     */
    public void a(String warning) {
        b.c.a.f0.c.b(warning);
        this.b_4.add(warning);
    }


    public float b() {
        // The span is divided by m, scaled by 1000 and truncated through long, so k=0, l=90 and
        // m=30 give 3000; m=0 gives infinity before the cast.
        return (long) (c() / this.m * 1000.0f);
    }

    public float c() {
        return this.l - this.k;
    }

    // Matches names case-insensitively, also when the stored name ends with a carriage return
    public b.c.a.c0.g_2 d(String name) {
        // f must be set before lookup; the first matching entry in list order wins.
        int size = this.f.size();
        for (int i = 0; i < size; i++) {
            b.c.a.c0.g_2 item = this.f.get(i);
            boolean find = false;
            // For example, a stored name Bloom followed by a carriage return matches the query
            // bloom.
            if (item.a.equalsIgnoreCase(name) || (item.a.endsWith("\r") && item.a.substring(0, item.a.length() - 1).equalsIgnoreCase(name))) {
                find = true;
            }
            if (find) {
                return item;
            }
        }
        return null;
    }

    public Layer e(long id) {
        return h.f(id, null);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LottieComposition:\n");
        // i must be set before toString is called; each layer in i contributes its a("\t") text in
        // list order.
        for (Layer layer : i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }

}
