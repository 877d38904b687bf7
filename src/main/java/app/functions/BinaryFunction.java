package app.functions;

/**
 * Function2 fixed to Object types, with invoke redeclared on it.
 */
public interface BinaryFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
   Object invoke(Object first, Object second);
}
