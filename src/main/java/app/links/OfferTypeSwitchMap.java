package app.links;

// Maps OfferType ordinals to the case labels used by switches over that enum.
public abstract class OfferTypeSwitchMap {
    public static final int[] $SwitchMap$app$links$OfferType;

    static {
        // Sized from the enum so every ordinal has a slot. Ordinal 0 maps to case 1, 2 to 2, 1 to
        // 3. Unset slots stay 0.
        int[] map = new int[OfferType.values().length];
        try {
            OfferType type = OfferType.None;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OfferType type = OfferType.None;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OfferType type = OfferType.None;
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$links$OfferType = map;
    }
}
