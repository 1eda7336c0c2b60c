/*
 * Creates, once at class load, shared okhttp Header constants for gRPC over HTTP/2: scheme
 * pseudo-headers for https and http, method pseudo-headers for POST and GET, application/grpc
 * under GrpcUtil's content-type key name, and a trailers value.
 */
package unnamed;

import io.grpc.internal.GrpcUtil;
import io.grpc.okhttp.internal.framed.Header;

public abstract class GrpcHeaders {
    public static final Header httpsScheme;
    public static final Header httpScheme;
    public static final Header postMethod;
    public static final Header getMethod;
    public static final Header grpcContentType;
    public static final Header trailersHeader;


    static {
        httpsScheme = new Header(Header.TARGET_SCHEME, "https");
        httpScheme = new Header(Header.TARGET_SCHEME, "http");
        postMethod = new Header(Header.TARGET_METHOD, "POST");
        getMethod = new Header(Header.TARGET_METHOD, "GET");
        grpcContentType = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
        trailersHeader = new Header("", "trailers");
    }

}
