// Stand-in for an unnamed maker singleton (not in the tree) that ConnectRetryRunnable pokes after a failed connection check.
package c.c.b;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 b() {
        return INSTANCE;
    }

    /** The caller only needs the call to succeed; no state of its own is held. */
    public void a() {
    }
}
