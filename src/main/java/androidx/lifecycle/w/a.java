/*
 * Holds one int constant, set once when the class is first initialized.
 */
package androidx.lifecycle.w;

/**
 * Assigned in the static block rather than inline, so code using it reads the value at run time.
 */
public final class a {
    public static final int a;

    static {
        a = 2131230900;
    }
}
