package b.c.a;

public class d_2 {
    public static volatile b.c.a.d0.d_2 c;
    public static volatile b.c.a.d0.e_2 b;
    public static int a = 0;

    // Leaves one nesting level; no timing is recorded
    public static float a(String section) {
        int depth = a;
        if (depth > 0) {
            a = depth - 1;
        }
        return 0.0f;
    }
}
