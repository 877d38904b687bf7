// Stands for kotlin.time.Duration.inWholeMilliseconds, which Java cannot call by its mangled name.
package time

import kotlin.time.Duration

object Durations {
  /**
   * Truncates toward zero; an infinite duration gives Long.MAX_VALUE or Long.MIN_VALUE.
   */
  @JvmStatic @JvmName("toMillis") fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
