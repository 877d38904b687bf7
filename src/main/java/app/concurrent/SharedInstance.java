/*
 * InstanceApi with a shared static INSTANCE and a volatile lastInstance slot, whose writes are
 * visible across threads. The constructor that takes a source passes it to i6.b_2.i.
 */
package app.concurrent;

import e.z0_2;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedInstance implements InstanceApi {
    public static final SharedInstance INSTANCE = new SharedInstance();
    public static volatile SharedInstance lastInstance;

    public SharedInstance(z0_2 source) {
        i6.b_2.i(source);
        new ConcurrentHashMap();
    }

    public SharedInstance() {
    }
}
