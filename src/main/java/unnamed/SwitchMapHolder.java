/*
 * A static int table sized by ErrorLogger.createValues(16); loading the class sets slot 5 to 1.
 */
package unnamed;

public abstract class SwitchMapHolder {

    public static final int[] ordinalMap = new int[ErrorLogger.createValues(16).length];

    static {
        try {
            ordinalMap[5] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
