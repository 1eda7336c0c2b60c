package unnamed;

/** Stand-in for media3's ExtractorOutput (library internals, not served under this name); RequestRunner only holds it. */
public interface ExtractorOutput {
}
