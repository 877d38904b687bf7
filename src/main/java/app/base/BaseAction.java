// Stands for kotlin.jvm.internal.Lambda, the base of the merged lambda classes.
package app.base;

public abstract class BaseAction<R> extends kotlin.jvm.internal.Lambda<R> {
    public BaseAction(int arity) {
        super(arity);
    }
}
