/*
 * A number per Mode ordinal: ordinals 1 to 5 map to 1 to 5, any other to 0.
 */
package app.enums;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$enums$Mode;

    static {
        int[] iArr = new int[Mode.values().length];
        $SwitchMap$app$enums$Mode = iArr;
        iArr[1] = 1;
        iArr[2] = 2;
        iArr[3] = 3;
        iArr[4] = 4;
        iArr[5] = 5;
    }

}
