/*
 * Lets a coroutine frame name the frame that called it.
 */
package app.coroutines;

public interface CoroutineFrame {
    CoroutineFrame getCallerFrame();
}
