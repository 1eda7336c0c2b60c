/*
 * Passes all transition settings to BaseTransition and adds a big-endian four-byte reader.
 */
package unnamed;

public final class TimedTransition extends BaseTransition {
    public TimedTransition(
            SceneRoot owner, ValueProvider update, long transitionId, long transitionDuration, long delay, long startIn, long expireIn, int orientation) {
        super(owner, update, transitionId, transitionDuration, delay, startIn, expireIn, orientation);
    }

    /**
     * Bytes 01 02 03 04 give 0x01020304; the & 255 masks stop negative bytes from sign-extending.
     */
    public static int readBigEndianInt(int index, byte[] data) {
        return (data[index] & 255) << 24 | (data[index + 1] & 255) << 16 | (data[index + 2] & 255) << 8 | (data[index + 3] & 255);
    }
}
