package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a failure and the messages that describe it.
 */
public final class HevcCodecUtil {
    public final Exception cause;
    public final List messages = new ArrayList();

    private HevcCodecUtil(Exception cause) {
        this.cause = cause;
    }

    public static HevcCodecUtil record(Exception cause, Exception error) {
        return new HevcCodecUtil(cause != null ? cause : error);
    }
}
