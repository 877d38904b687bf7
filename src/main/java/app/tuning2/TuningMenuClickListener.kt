/*
 * On a menu click, finds the tuner host from the controller's fragment, then finds the fragment
 * shown in the main activity's container. If that fragment is at least resumed, it is passed to a
 * SettingsGroupLambda that calls the activity's onSettingsChanged. The click is always reported as
 * handled.
 */
package app.tuning2

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import app.dialog.SettingsGroupLambda
import app.ui.findFragmentManager
import ru.dravalia.guitartuner.MainActivity
import tuner.TunerHost

/**
 * A [MenuItem.OnMenuItemClickListener] that hands the fragment shown in the activity's container
 * to a [SettingsGroupLambda] when that fragment is resumed.
 */
class TuningMenuClickListener(
    private val tuningController: TuningController,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(tuningController.holder.fragment) {
            // Both casts fail if the parent fragment or activity is not a MainActivity tuner host.
            val host = (parentFragment ?: activity) as TunerHost
            val activity = host as MainActivity

            val fragment = activity.findFragmentManager()
                .findFragmentById(activity.containerIds.containerId)

            val settings = SettingsGroupLambda { activity.onSettingsChanged() }
            if (fragment != null) {
                val state = fragment.lifecycle?.currentState
                // A paused or stopped fragment gets no callback.
                if (state != null && state >= Lifecycle.State.RESUMED) {
                    settings.invoke(fragment)
                }
            }
        }
        return true
    }
}
