// Stands for kotlin.jvm.internal.Lambda, the base of the merged lambda classes.
package app.base;

public abstract class BaseAction extends kotlin.jvm.internal.Lambda<Object> {
    public BaseAction(int arity) {
        super(arity);
    }
}
