/*
 * Keeps a ProductViewModel.load call alive across suspension, with packageName, subId and helper
 * holding its locals. On resume it stores the result and calls load again with the owner, two null
 * arguments and this object.
 */
package app.links;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final ProductViewModel owner;
    public String packageName;
    public ProductViewModel helper;
    public int labelBits;
    public String subId;
    public Object result;

    public LoadContinuation(ProductViewModel viewModel, Continuation c) {
        super(c);
        owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return ProductViewModel.load(owner, null, null, this);
    }
}
