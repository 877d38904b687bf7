package contexts

import android.content.Context

/** An object built on a context; KindProducer kind 9 builds Play's review manager from it. */
abstract class ContextHolder(@JvmField val context: Context)
