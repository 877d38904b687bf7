package common

import android.content.Context
import app.ui.isDebuggable
import app.ui.rethrowIfDebuggable

/** Whether the app is a debuggable build. */
fun isDebuggable(context: Context): Boolean = context.isDebuggable

/** Throws error in a debuggable build, so setup faults show at once; a release build goes on. */
fun reportError(context: Context, error: Throwable) = context.rethrowIfDebuggable(error)
