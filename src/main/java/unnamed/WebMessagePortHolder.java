/*
 * Pairs a platform WebMessagePort with a WebMessagePortBoundaryInterface in two public,
 * independently assignable fields.
 */
package unnamed;

import android.webkit.WebMessagePort;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortHolder extends MessagePortBase {
    public WebMessagePort port;
    public WebMessagePortBoundaryInterface boundaryInterface;
}
