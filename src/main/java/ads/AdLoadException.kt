package ads

/** An ad failed to load; the message is the SDK's. */
class AdLoadException(message: String?) : Exception(message)
