package app.functions;

/**
 * Function1 fixed to Object types, with invoke redeclared on it.
 */
public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
   Object invoke(Object arg);
}
