// Stand-in for the share plugin's holder of the Android context and current activity.
package A;

public class e_2 {
    /** The application context. */
    public final Object v;
    /** The current activity, or null. */
    public final Object w;

    public e_2(Object v, Object w) {
        this.v = v;
        this.w = w;
    }
}
