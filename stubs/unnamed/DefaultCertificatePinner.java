package unnamed;

/** Stand-in for OkHttp 2's default certificate pinner, which pins nothing (not served under this name). */
public final class DefaultCertificatePinner {
    public static final DefaultCertificatePinner INSTANCE = new DefaultCertificatePinner();

    private DefaultCertificatePinner() {
    }
}
