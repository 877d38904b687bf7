package app.functions;

/**
 * Function0 fixed to an Object result, with invoke redeclared on it.
 */
public interface Producer extends kotlin.jvm.functions.Function0<Object> {
   Object invoke();
}
