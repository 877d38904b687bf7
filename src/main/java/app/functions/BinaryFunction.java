package app.functions;

/**
 * Two-argument function; implementations cast each argument to the type they expect.
 */
public interface BinaryFunction extends g7.a_2 {
   Object invoke(Object first, Object second);
}
