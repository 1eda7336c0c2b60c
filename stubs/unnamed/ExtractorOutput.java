package unnamed;

/**
 * Stand-in for a library holder of one value (media3's ExtractorOutput as RequestRunner kind 6
 * keeps it; a secret-bytes holder, kind 28, in MultiTaskCallback's Tink role); not served under
 * this name.
 */
public class ExtractorOutput {
    public final Object value;
    public final int kind;

    public ExtractorOutput(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
