/*
 * One invoke builds the mail intent and starts it through the activity's startActivitySafely.
 */
package contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import app.ui.feedback.startActivitySafely
import ru.ee.R

/**
 * A settings click action chosen by kind. Kind 6 is "contact us": it opens the mail app with a
 * message to the support address, the subject naming the app and its package.
 */
class DialogAction(
    private val context: Context,
    private val kind: Int,
    private val argument: Any?,
) : () -> Unit {
    /**
     * The context must be a ComponentActivity, or the cast before starting throws
     * ClassCastException.
     */
    override fun invoke() {
        // For example, "App (com.example.app)".
        val subject = context.getString(R.string.app_name) + " (" + context.packageName + ")"
        // ACTION_SENDTO with a mailto URI is matched only by mail apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.af_contact_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        (context as ComponentActivity).startActivitySafely(intent)
    }
}
