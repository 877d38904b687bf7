// Stands for kotlin.Unit: field a is Unit.INSTANCE (the decompiled sources return g7.h_2.a on many lines).
package g7;

public final class h_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
