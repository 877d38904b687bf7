/*
 * Extends y_2 with j, which receives a z_2 source and a q_2 event.
 */
package androidx.lifecycle;

public interface x_2 extends y_2 {
    void j(final z_2 source, final q_2 event);
}
