package unnamed;

/** Stand-in for the keyboard commands of a text input session (library internals, not served under this name). */
public enum KeyboardCommand {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
