package unnamed;

import java.util.logging.Logger;

/**
 * The logger that suppressed close exceptions are written to.
 */
public final class LogHolder {
    public static final Logger logger = Logger.getLogger(LogHolder.class.getName());

    private LogHolder() {
    }
}
