package unnamed;

import java.util.List;

/** Stand-in for Compose runtime's composition stack of a value (Compose is not served here): the path of groups and the composer's source info. */
public final class ComposeStackInfo {
    public final List path;
    public final Object sourceInfo;

    public ComposeStackInfo(List path, Object sourceInfo) {
        this.path = path;
        this.sourceInfo = sourceInfo;
    }
}
