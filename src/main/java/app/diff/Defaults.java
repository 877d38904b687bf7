/*
 * A shared stateless instance that compares with equals and returns the boxed Boolean that
 * ItemCallback unboxes.
 */
package app.diff;

import kotlin.jvm.functions.Function2;

/**
 * Default content check of ItemCallback: the items are equal.
 */
public final class Defaults implements Function2<Object, Object, Object> {
    public static final Defaults DEFAULT = new Defaults();

    @Override
    public Object invoke(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
