/*
 * Back-press handler, enabled from construction, that ends the activity with finishAfterTransition
 * so an exit transition can run first.
 */
package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back at the task root on Android 10 leaks the activity through the system's finish callback,
 * so the root activity finishes itself instead.
 */
class FinishOnBackPressedCallback(private val activity: Activity) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    activity.finishAfterTransition()
  }
}
