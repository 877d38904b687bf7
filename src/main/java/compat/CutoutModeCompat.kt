/*
 * Sets a window's cutout mode, with one setter per API level, because the ALWAYS mode exists only
 * from API 30.
 */
package compat

import android.annotation.TargetApi
import android.view.WindowManager

/** Lets the window draw into the display cutout area, since content draws edge to edge. */
object CutoutModeCompat {

  /**
   * TargetApi only silences lint; the caller must check the SDK level first.
   */
  @TargetApi(30)
  fun applyApi30(attributes: WindowManager.LayoutParams) {
    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
  }

  @TargetApi(28)
  fun applyApi28(attributes: WindowManager.LayoutParams) {
    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
  }
}
