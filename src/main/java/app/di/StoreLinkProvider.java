/*
 * Activity-bound producer. ActivityComponentImpl wraps kind 0 in a Lazy to get its snackbar
 * helper. Other kinds launch a VIEW intent for the app's Google Play details page, built from the
 * package name.
 */
package app.di;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.ui.ContextUtilsKt;
import app.ui.InsetsAttachHelper;
import app.ui.feedback.ViewHelper;

/**
 * Kind 0 builds an InsetsAttachHelper. Any other kind opens the store page and returns
 * Unit.INSTANCE.
 */
public final class StoreLinkProvider extends Lambda<Object> implements Function0<Object> {

	public final int kind;
	public final ComponentActivity activity;

	public StoreLinkProvider(ComponentActivity activity, int kind) {
		super(0);
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		ComponentActivity activity = this.activity;
		switch(kind) {
			case 0:
				return new InsetsAttachHelper(activity);
			case 1:
			default:
				Intrinsics.checkNotNullParameter(activity, "<this>");
				// The package name comes from the context that findContext resolves from the
				// activity.
				String packageName = ContextUtilsKt.findContext(activity).getPackageName();
				Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
				// The package name is appended verbatim; for example, package x.y yields a URL
				// ending in id=x.y.
				String url = "https://play.google.com/store/apps/details?id=".concat(packageName);
				Intrinsics.checkNotNullParameter(url, "url");
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				ViewHelper.startActivitySafely(activity, intent);
				// The result is always Unit.INSTANCE, whether or not the launch succeeded.
				return Unit.INSTANCE;
		}
	}
}
