/*
 * Wraps the chat_text_row layout and exposes its one text view as a field. Both inflate overloads
 * end in bind, which finds the text view under the given root by id and returns the holder. If the
 * view is absent, bind throws a NullPointerException whose message carries the resource name of
 * the missing id.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

/**
 * Text item row
 */
public final class ChatTextRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emojiText;

  private ChatTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emojiText) {
    this.rootView = rootView;
    this.emojiText = emojiText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view's layout attributes are not applied against any container
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_text;
      TextView emojiText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      return new ChatTextRowBinding((ConstraintLayout) rootView, emojiText);
    }
    // id still holds the value set before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
