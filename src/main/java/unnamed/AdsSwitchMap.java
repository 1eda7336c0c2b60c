package unnamed;

/**
 * Only ordinal 0 maps to case 1. Every other ordinal stays 0.
 */
public abstract class AdsSwitchMap {
    // Maps value ordinals to the case numbers of a switch
    public static final int[] switchMap = new int[ads_mobile_sdk.mq1.values().length];

    static {
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
