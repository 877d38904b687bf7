package app.tuning2;

import java.util.List;

import app.base.BaseAction;
import app.functions.TernaryFunction;
import app.util.Checks;

/**
 * Binder predicate that accepts an element only when it is a TuningItem. The list and index are
 * otherwise ignored.
 */
public final class TuningItemFilter extends BaseAction implements TernaryFunction {

    public TuningItemFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object item, Object list, Object index) {
        List items = (List) list;
        ((Number) index).intValue();
        Checks.checkNotNullParameter(items, "$noName_1");
        return item instanceof TuningItem;
    }
}
