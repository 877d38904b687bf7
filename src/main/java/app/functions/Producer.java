package app.functions;

/**
 * Function taking no arguments; callers cast the untyped result themselves.
 */
public interface Producer extends g7.a_2 {
   Object invoke();
}
