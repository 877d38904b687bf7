/*
 * Row predicate for the list's adapter delegate: it accepts an item only when it is a TuningItem.
 * The list and index arguments play no part in the result beyond a non-null check on the list.
 */
package app.tuning2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TuningItemFilter extends Lambda<Object> implements Function3<Object, Object, Object, Object> {

    public TuningItemFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object item, Object list, Object index) {
        List items = (List) list;
        ((Number) index).intValue();
        Intrinsics.checkNotNullParameter(items, "$noName_1");
        return item instanceof TuningItem;
    }
}
