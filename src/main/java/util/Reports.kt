/*
 * Small diagnostic helpers: logging non-fatal errors and deriving the ads test-device id.
 */
package util

import android.content.Context
import android.util.Log
import java.math.BigInteger
import java.security.MessageDigest
import android.provider.Settings

/** Reports a non-fatal error: the app has no crash reporter, so it goes to the log. */
fun reportError(context: Context, error: Throwable) {
    Log.e(context.packageName, "Non-fatal error", error)
}

/** The id the ads SDK uses for this device in test-device lists: the upper-case MD5 of ANDROID_ID. */
fun getTestDeviceId(context: Context): String {
    // A null ANDROID_ID becomes an empty string before hashing.
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
    // BigInteger(1, …) reads the digest as positive; %032X pads it to 32 hex digits, so leading
    // zero bytes are kept.
    return String.format("%032X", BigInteger(1, digest))
}
