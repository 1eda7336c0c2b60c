// Stand-in for a Jetpack Compose internal (not served): its argument requirement error.
package unnamed;

public final class Requirements {

    private Requirements() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
