/*
 * Creates the storage and a fresh random id per instance; the storage finds a saved entry by its
 * id suffix.
 */
package state

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * What MainActivity needs to move a large saved state to preferences and back: the context, the
 * preferences that hold such states, this activity instance's state id, and the size above which a
 * bundle is moved.
 */
class SavedStateDelegate(val context: Context) {

  val storage = Storage(context)

  val stateId: String = UUID.randomUUID().toString()

  /** Bundles whose marshalled size is above this many bytes are moved to preferences. */
  val maxSize = 256 * 1024

  /**
   * findKey matches keys ending in "]:" plus the id and returns the first. With several matches,
   * which one comes first is not fixed, since the order of getAll's map is unspecified.
   */
  class Storage(context: Context) {

    val preferences: SharedPreferences =
      context.getSharedPreferences("saved_states", Context.MODE_PRIVATE)

    /** The key of the entry saved for stateId, whichever process saved it. */
    fun findKey(stateId: String): String? =
      preferences.all.keys.firstOrNull { it != null && it.endsWith("]:$stateId") }
  }
}
