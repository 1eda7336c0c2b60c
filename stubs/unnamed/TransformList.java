package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose text's list of text transforms (Compose is not served here), each a OneArgFunction on a TransformScope. */
public final class TransformList extends ArrayList<Object> {
}
