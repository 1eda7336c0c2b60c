/*
 * Looks up the constant for an int code and returns it when the lookup gives a non-null result.
 * Otherwise it throws an undeclared checked Exception.
 */
package unnamed;

public final class EnumValueLookup {
    public static ads_mobile_sdk.z1 fromNumber(int i) {
        ads_mobile_sdk.z1 forNumber = (ads_mobile_sdk.z1) ads_mobile_sdk.z1.a().get(i);
        if (forNumber != null) {
            return forNumber;
        }
        // The message holds this class's name and the rejected number. sneakyThrow never returns
        // normally, so this throw statement only satisfies the compiler's flow check.
        throw sneakyThrow(new Exception(StringFormatter.concat("Invalid for value enum ", EnumValueLookup.class.getName(), ": ", i)));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
