package unnamed;

public abstract class GrpcHeaders {
    public static final HeaderField httpsScheme;
    public static final HeaderField httpScheme;
    public static final HeaderField postMethod;
    public static final HeaderField getMethod;
    public static final HeaderField grpcContentType;
    public static final HeaderField trailersHeader;


    static {
        httpsScheme = new HeaderField(HeaderField.TARGET_SCHEME, "https");
        httpScheme = new HeaderField(HeaderField.TARGET_SCHEME, "http");
        postMethod = new HeaderField(HeaderField.TARGET_METHOD, "POST");
        getMethod = new HeaderField(HeaderField.TARGET_METHOD, "GET");
        grpcContentType = new HeaderField(GrpcKeys.CONTENT_TYPE.name, "application/grpc");
        trailersHeader = new HeaderField("", "trailers");
    }

}
