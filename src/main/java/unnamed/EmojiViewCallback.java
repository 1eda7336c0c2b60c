package unnamed;

/** What holds an emoji bubble view of the online game screen. */
public interface EmojiViewCallback {
}
