/*
 * Implements StateCallback and adds no members of its own.
 */
package androidx.lifecycle;

import state.StateCallback;

public final class n_2 implements StateCallback {
}
