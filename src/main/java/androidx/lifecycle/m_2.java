/*
 * Declares two accessors, one yielding an i1_2 and one yielding CreationDefaults.
 */
package androidx.lifecycle;

import creation.CreationDefaults;

public interface m_2 {
    i1_2 f();

    CreationDefaults h();
}
