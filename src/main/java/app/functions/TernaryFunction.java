package app.functions;

/**
 * Three-argument function with untyped arguments and result, cast by each implementation.
 */
public interface TernaryFunction extends g7.a_2 {
   Object invoke(Object first, Object second, Object third);
}
