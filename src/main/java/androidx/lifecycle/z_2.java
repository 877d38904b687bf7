/*
 * Declares w, which returns a b0_2; n0_2 returns its field z.
 */
package androidx.lifecycle;

public interface z_2 {
    b0_2 w();
}
