package app.di;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.o_2;

import app.base.BaseAction;
import app.checks.Checks;
import app.functions.Producer;
import app.runtime.UnitValue;
import app.ui.ContextUtilsKt;
import app.ui.InsetsAttachHelper;
import app.ui.feedback.ViewHelper;

/**
 * Kind 0 builds an InsetsAttachHelper. Any other kind opens the store page and returns
 * UnitValue.INSTANCE.
 */
public final class StoreLinkProvider extends BaseAction implements Producer {

	public final int kind;
	public final o_2 activity;

	public StoreLinkProvider(o_2 activity, int kind) {
		super(0);
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		o_2 activity = this.activity;
		switch(kind) {
			case 0:
				return new InsetsAttachHelper(activity);
			case 1:
			default:
				Checks.checkParameter(activity, "<this>");
				String packageName = ContextUtilsKt.findContext(activity).getPackageName();
				Checks.checkExpression(packageName, "getPackageName(...)");
				// The app's own package name becomes the id query value of the Play Store details
				// address.
				String url = "https://play.google.com/store/apps/details?id=".concat(packageName);
				Checks.checkParameter(url, "url");
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				ViewHelper.startActivitySafely(activity, intent);
				// The result is always UnitValue.INSTANCE, whether or not the launch succeeded.
				return UnitValue.INSTANCE;
		}
	}
}
