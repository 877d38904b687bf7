/*
 * Deferred action that anchors a snackbar host through InsetsAttachHelper.attach and then
 * refreshes the host, repeating both steps on each run.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import app.core.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.snackbar.SnackbarHost;

public final class AttachRunnable extends Lambda<Object> implements Function0<Object> {
    public final View view;
    public final boolean animate;
    public final InsetsAttachHelper owner;
    public final SnackbarHost holder;

    @Override
    public final Object invoke() {
        InsetsAttachHelper owner = this.owner;
        SnackbarHost holder = this.holder;
        owner.attach(holder, view, animate);
        // Refresh runs after attach, so it works with the anchor and gesture-inset settings that
        // attach just chose.
        holder.refresh();
        return Unit.INSTANCE;
    }

    public AttachRunnable(InsetsAttachHelper insetsAttachHelper, SnackbarHost controller, View view, boolean z) {
        super(0);
        this.owner = insetsAttachHelper;
        this.holder = controller;
        this.view = view;
        this.animate = z;
    }
}
