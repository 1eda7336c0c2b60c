// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): starts a message builder from its
// first parts.
package unnamed;

public final class TextBuilders {

    private TextBuilders() {
    }

    public static StringBuilder startBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
