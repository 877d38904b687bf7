/*
 * Zero-argument action that opens a link from an activity through a VIEW intent, where kind
 * decides how the stored argument becomes the link. Each branch of invoke calls openUrl and
 * returns Unit, so invoking the action and calling openUrl do the same work.
 */
package app.links;

import android.net.Uri;
import app.ui.ContextUtilsKt;
import app.ui.feedback.ViewHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Launches the intent and, for kind 0, also supplies the package name.
     */
    public final androidx.activity.ComponentActivity activity;
    public final String argument;

    public OpenUrlAction(androidx.activity.ComponentActivity activity, String argument, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.argument = argument;
    }

    // Kind 0 opens the Play subscription page for the given id; other kinds open the argument as a URL.
    public final void openUrl() {
        switch (kind) {
            case 0:
                androidx.activity.ComponentActivity owner = activity;
                String subId = argument;
                Intrinsics.checkNotNullParameter(owner, "<this>");
                Intrinsics.checkNotNullParameter(subId, "subId");
                // The package name comes from the context found for the activity and fills the
                // package query parameter.
                String packageName = ContextUtilsKt.findContext(owner).getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                // Uri.Builder encodes each value and appends them as query parameters. For
                // example, subId premium and package a.b give the fixed subscriptions address
                // followed by ?sku=premium&package=a.b.
                String uri = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon().appendQueryParameter("sku", subId).appendQueryParameter("package", packageName).build().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                ViewHelper.startActivitySafely(owner, new android.content.Intent("android.intent.action.VIEW", Uri.parse(uri)));
                return;
            case 1:
                // Kind 1 and any other value do the same thing: the argument is parsed as given,
                // with no check beyond non-null.
                String url = argument;
                Intrinsics.checkNotNullParameter(url, "url");
                ViewHelper.startActivitySafely(activity, new android.content.Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            default:
                String defaultUrl = argument;
                Intrinsics.checkNotNullParameter(defaultUrl, "url");
                ViewHelper.startActivitySafely(activity, new android.content.Intent("android.intent.action.VIEW", Uri.parse(defaultUrl)));
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                openUrl();
                return Unit.INSTANCE;
            case 1:
                openUrl();
                return Unit.INSTANCE;
            default:
                openUrl();
                return Unit.INSTANCE;
        }
    }
}
