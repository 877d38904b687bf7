/*
 * Extension helpers that work from an Activity, Fragment or Context. They find the host activity,
 * context or fragment manager, read theme, permission and debuggable state, hash the device id,
 * and toggle keep-screen-on. Unsupported receivers make the finder functions throw via error().
 */
@file:JvmName("ContextUtilsKt")
package app.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.security.MessageDigest
import java.util.Locale

/**
 * Shared by every resolveThemeInt call, so each call overwrites what the last one wrote.
 */
val typedValue = TypedValue()

/**
 * Outside debuggable builds the cause is dropped without being thrown.
 */
fun Context.rethrowIfDebuggable(cause: Throwable) {
    if (isDebuggable) throw cause
}

/**
 * requireActivity throws for a detached fragment, and the cast throws for a non-ComponentActivity.
 */
fun ComponentCallbacks.findActivity(): ComponentActivity {
    return when (this) {
            is Activity -> this
            is Fragment -> requireActivity()
            else -> error("Can't find activity for $this")
    } as ComponentActivity
}

fun ComponentCallbacks.findContext(): Context {
    return when (this) {
            is Activity -> this
            is Fragment -> requireContext()
            is Application -> this
            else -> error("Can't find context for $this")
    }
}

/**
 * A fragment returns its child manager, which is not the one that hosts the fragment.
 */
fun ComponentCallbacks.findFragmentManager(): FragmentManager {
    return when (this) {
                    is FragmentActivity -> supportFragmentManager
                    is Fragment -> childFragmentManager
                    else -> error("Can't find fragment manager for $this")
    }
}

/**
 * Resolves a theme attribute and returns its data.
 */
fun View.resolveThemeInt(@AttrRes attrResId: Int): Int {
    // The data has to be read before another call reuses typedValue.
    val value = typedValue
    context.theme.resolveAttribute(attrResId, value, true)
    return value.data
}

fun Context.hashedDeviceId(): String {
    val digest = MessageDigest.getInstance("md5")
    // A null ANDROID_ID is hashed as the literal "emulator", so every such device gets one shared
    // id.
    val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "emulator"
    // Each of the 16 MD5 bytes becomes two lowercase hex digits, giving 32 characters.
    return digest.digest(androidId.toByteArray()).joinToString("") { "%02x".format(it) }
}

fun Context.permissionLabel(perm: String): String {
    return try {
        packageManager.getPermissionInfo(perm, 0)
            .loadLabel(packageManager).toString()
            .replaceFirstChar { it.uppercase(Locale.ROOT) }
    } catch (e: PackageManager.NameNotFoundException) {
        // An unknown permission comes back as its raw name.
        perm
    }
}

/**
 * Duplicates are removed first, and an empty collection yields true.
 */
fun Context.hasAllPermissions(perms: Collection<String>)
        = perms.toSet().all { ContextCompat.checkSelfPermission(this@hasAllPermissions, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Parsed as (flags and FLAG_DEBUGGABLE) != 0, because infix calls bind tighter than !=.
 */
val Context.isDebuggable get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

fun ComponentCallbacks.setKeepScreenOn(value: Boolean) {
    when (value) {
        true -> findActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else -> findActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
