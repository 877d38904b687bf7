/*
 * Host interfaces for the permission flow: one gives a callback slot for the request result, and
 * the other gives access to the helper that wraps SetupPermsFragment.
 */
package app.perms

/**
 * The activity (or parent fragment) that SetupPermsFragment reports to once the request is over:
 * one entry per permission, true when it is granted.
 */
interface AskPermsHost {
    var onPermsResult: ((Map<String, Boolean>) -> Unit)?
}

/**
 * The parent of a NoPermsDialog; its buttons reach the permission fragment through [noPermsHelper].
 */
interface NoPermsHost {
    val noPermsHelper: NoPermsHelper
}

class NoPermsHelper(val fragment: SetupPermsFragment)
