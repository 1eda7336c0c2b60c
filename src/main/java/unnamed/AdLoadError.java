package unnamed;

/** An ad load that failed: its code, message and the response info, if any. */
public final class AdLoadError {
    private final AdErrorCode errorCode;
    private final String errorMessage;
    private final Object responseInfo;

    public AdLoadError(AdErrorCode errorCode, String errorMessage, Object responseInfo) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.responseInfo = responseInfo;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getResponseInfo() {
        return responseInfo;
    }
}
