/*
 * Coroutine body that takes a Boolean and dismisses the ProductDialog when the Boolean is true,
 * doing nothing otherwise. create makes a fresh copy bound to the same fragment and stores the
 * Boolean in it. invoke runs that copy at once and always returns Unit.
 */
package app.links;

import android.app.Dialog;
import app.coroutines.CoroutineResults;
import app.ui.sheet.SheetDialog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DialogDismissCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the argument passed to create. invokeSuspend casts it to Boolean, so by then it must
     * be a non-null Boolean.
     */
    public Object shouldDismiss;
    public final ProductDialog fragment;

    public DialogDismissCoroutine(Continuation c, ProductDialog fragment) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation c) {
        DialogDismissCoroutine cor = new DialogDismissCoroutine(c, fragment);
        cor.shouldDismiss = obj;
        return cor;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        DialogDismissCoroutine cor = (DialogDismissCoroutine) create(obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        cor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the Boolean is read, so anything this call throws leaves the dialog
        // untouched.
        CoroutineResults.throwOnFailure(obj);
        if (((Boolean) shouldDismiss).booleanValue()) {
            androidx.fragment.app.q_2 dialogFragment = this.fragment;
            Dialog dialog = dialogFragment.B0;
            if (dialog instanceof SheetDialog) {
                SheetDialog sheetDialog = (SheetDialog) dialog;
                boolean shouldIgnoreCancel = sheetDialog.getBehavior().hideable;
            }
            // b0 is called with false, false whether or not the dialog is a SheetDialog, and also
            // when B0 is null.
            dialogFragment.b0(false, false);
        }
        return Unit.INSTANCE;
    }
}
