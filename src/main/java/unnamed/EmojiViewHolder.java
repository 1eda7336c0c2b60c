/*
 * Implements EmojiViewCallback while holding only a final reference to the SelriVioEmojiView it
 * was built with.
 */
package unnamed;

import com.selrivio.sdk.view.SelriVioEmojiView;

public final class EmojiViewHolder implements EmojiViewCallback
{
  public final SelriVioEmojiView emojiView;
  
  public EmojiViewHolder(final SelriVioEmojiView emojiView) {
    super();
    this.emojiView = emojiView;
  }
}
