package app.functions;

/**
 * Function3 fixed to Object types, with invoke redeclared on it.
 */
public interface TernaryFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   Object invoke(Object first, Object second, Object third);
}
