/*
 * Zero-argument task keyed by which. With 0, it gets the ConsentHelper from callbacks through
 * ConsentOwner and launches ShowPrivacyOptions on the helper's scope. Any other value shows a new
 * DefaultSelectThemeDialog through ViewHelper.showDialogFragment. invoke runs execute and returns
 * Unit in both cases.
 */
package ads;

import android.content.ComponentCallbacks;

import app.consent.ShowPrivacyOptions;

import app.consent.ConsentHelper;

import app.consent.ConsentOwner;

import kotlin.jvm.functions.Function0;

import app.settings.theme.DefaultSelectThemeDialog;

import app.ui.feedback.ViewHelper;

public final class ComponentCallbackTask extends kotlin.jvm.internal.Lambda<Object> implements Function0<Object> {
   public final int which;
   public final ComponentCallbacks callbacks;

   public ComponentCallbackTask(ComponentCallbacks callbacks, int which) {
      super(0);
      this.which = which;
      this.callbacks = callbacks;
   }

   public final void execute() {
      ConsentHelper helper;
      switch (this.which) {
         case 0:
            // Throws ClassCastException if callbacks is not a ConsentOwner or its consent manager
            // is not a ConsentHelper.
            helper = (ConsentHelper) ((ConsentOwner) this.callbacks).getConsentManager();
            // launch returns at once and the returned Job is dropped, so execute does not wait for
            // ShowPrivacyOptions to finish.
            kotlinx.coroutines.BuildersKt.launch(helper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowPrivacyOptions(helper, null));
            break;
         default:
            DefaultSelectThemeDialog dialog = new DefaultSelectThemeDialog();
            ViewHelper.showDialogFragment(this.callbacks, dialog, true, 4);
      }
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch (this.which) {
         case 0:
            this.execute();
            return unit;
         default:
            this.execute();
            return unit;
      }
   }
}
