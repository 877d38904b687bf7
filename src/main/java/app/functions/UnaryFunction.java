package app.functions;

/**
 * One-argument function; argument and result are untyped, so callers cast both.
 */
public interface UnaryFunction extends g7.a_2 {
   Object invoke(Object arg);
}
