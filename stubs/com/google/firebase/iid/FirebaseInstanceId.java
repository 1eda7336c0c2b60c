// Stand-in for the instance-id holder of the deprecated Firebase Instance ID library, under the
// member name the app's merged code reads: h, the listeners told of a new token. Nothing else of it
// is called.
package com.google.firebase.iid;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInstanceId {
    /** The listeners told when the token changes. */
    public final List<Object> h = new ArrayList<>();
}
