/*
 * Builds a switch table over mq1 ordinals: slot 0 gives 1 and slot 1 gives 2, while
 * NoSuchFieldError guards keep the table usable when an entry is absent.
 */
package unnamed;

public abstract class NativeTypeOrdinals {
    public static final int[] $SwitchMap$ads_mobile_sdk$mq1;

    static {
        int[] is = new int[ads_mobile_sdk.mq1.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ads_mobile_sdk.mq1 mq = ads_mobile_sdk.mq1.NATIVE;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads_mobile_sdk$mq1 = is;
    }
}
