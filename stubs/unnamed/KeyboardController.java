package unnamed;

/** Stand-in for a software keyboard controller (library internals, not served under this name). */
public interface KeyboardController {
    void show();

    void hide();
}
