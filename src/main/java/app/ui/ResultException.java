/*
 * Exception whose equality and hash depend only on its message, so instances with equal messages,
 * including two null ones, compare equal and hash alike; toString shows the message in a
 * data-class style.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ResultException extends Exception {
    public final String message;

    public ResultException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultException other2)) return false;
        return Intrinsics.areEqual(this.message, other2.message);
    }

    @Override
    public final String getMessage() { return this.message; }

    @Override
    public final int hashCode() {
        return this.message == null ? 0 : this.message.hashCode();
    }

    @Override
    public final String toString() { return "ResultException(message=" + this.message + ")"; }
}
