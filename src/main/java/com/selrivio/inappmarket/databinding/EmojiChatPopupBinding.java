/*
 * Binds the emoji_chat_popup layout: a root ConstraintLayout holding a background view, an inner
 * popup container, a close icon and two RecyclerViews, rvEmojiChat and rvTextChat. inflate creates
 * the tree and hands it to bind. bind resolves each required child in a fixed order and stops at
 * the first one absent, reporting its id. The holder keeps the root in rootView, and getRoot and
 * clEmojiPopupRoot refer to that same object.
 */
package com.selrivio.inappmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.R;

import androidx.viewbinding.ViewBindings;

public final class EmojiChatPopupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgEmojiView;

  @NonNull
  public final ConstraintLayout clEmojiPopup;

  @NonNull
  public final ConstraintLayout clEmojiPopupRoot;

  @NonNull
  public final ImageView ivEmojiPopupClose;

  @NonNull
  public final RecyclerView rvEmojiChat;

  @NonNull
  public final RecyclerView rvTextChat;

  private EmojiChatPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View bgEmojiView,
      @NonNull ConstraintLayout clEmojiPopup, @NonNull ConstraintLayout clEmojiPopupRoot,
      @NonNull ImageView ivEmojiPopupClose, @NonNull RecyclerView rvEmojiChat,
      @NonNull RecyclerView rvTextChat) {
    this.rootView = rootView;
    this.bgEmojiView = bgEmojiView;
    this.clEmojiPopup = clEmojiPopup;
    this.clEmojiPopupRoot = clEmojiPopupRoot;
    this.ivEmojiPopupClose = ivEmojiPopupClose;
    this.rvEmojiChat = rvEmojiChat;
    this.rvTextChat = rvTextChat;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiChatPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiChatPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_chat_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiChatPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is assigned
    // before each search so that, on a break, it still names the view that was missing.
    missingId: {
      id = R.id.bgEmojiView;
      View bgEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (bgEmojiView == null) {
        break missingId;
      }

      id = R.id.clEmojiPopup;
      ConstraintLayout clEmojiPopup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEmojiPopup == null) {
        break missingId;
      }

      // No lookup here: the root itself is this container, so it cannot be missing and no id check
      // precedes it. It is the same object stored in rootView.
      ConstraintLayout clEmojiPopupRoot = (ConstraintLayout) rootView;

      id = R.id.ivEmojiPopupClose;
      ImageView ivEmojiPopupClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiPopupClose == null) {
        break missingId;
      }

      id = R.id.rvEmojiChat;
      RecyclerView rvEmojiChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiChat == null) {
        break missingId;
      }

      id = R.id.rvTextChat;
      RecyclerView rvTextChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTextChat == null) {
        break missingId;
      }

      // Arguments are positional. The two RecyclerViews share a type, so swapping them would
      // compile yet bind each list to the wrong view.
      return new EmojiChatPopupBinding((ConstraintLayout) rootView, bgEmojiView, clEmojiPopup,
          clEmojiPopupRoot, ivEmojiPopupClose, rvEmojiChat, rvTextChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
