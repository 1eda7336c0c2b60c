package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.inappmarket.databinding.ChatTextRowBinding;
import com.selrivio.inappmarket.databinding.EmojiChatPopupBinding;
import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.entity.EmojiChat;
import com.selrivio.sdk.entity.EmojiChatDirection;
import com.selrivio.sdk.entity.PlayerProfile;

import java.util.Arrays;
import java.util.List;

/**
 * The chat of an online game: the emojis and phrases a player can send, the popup that offers
 * them over the game screen, and the opponent's info popup. What is sent is the chat's
 * description; the receiver finds the emoji or phrase again by it, and takes any other text as a
 * typed message.
 */
public final class ChatPopups {

    /** Emojis (type 1) and phrases (type 2). */
    public static final List<EmojiChat> CHATS = Arrays.asList(
            new EmojiChat(1, 1, "\uD83D\uDE00", "emoji_smile"),
            new EmojiChat(2, 1, "\uD83D\uDE02", "emoji_laugh"),
            new EmojiChat(3, 1, "\uD83D\uDE0E", "emoji_cool"),
            new EmojiChat(4, 1, "\uD83D\uDE2E", "emoji_wow"),
            new EmojiChat(5, 1, "\uD83D\uDE22", "emoji_sad"),
            new EmojiChat(6, 1, "\uD83D\uDE21", "emoji_angry"),
            new EmojiChat(7, 1, "\uD83D\uDC4D", "emoji_thumbs_up"),
            new EmojiChat(8, 1, "\uD83E\uDD1D", "emoji_handshake"),
            new EmojiChat(9, 2, "Good luck!", "phrase_good_luck"),
            new EmojiChat(10, 2, "Well played!", "phrase_well_played"),
            new EmojiChat(11, 2, "Nice move!", "phrase_nice_move"),
            new EmojiChat(12, 2, "Hurry up!", "phrase_hurry_up"),
            new EmojiChat(13, 2, "Oops!", "phrase_oops"),
            new EmojiChat(14, 2, "Good game!", "phrase_good_game"));

    private ChatPopups() {
    }

    /** The emoji or phrase sent as [description], or null for a typed message. */
    public static EmojiChat byDescription(String description) {
        for (EmojiChat chat : CHATS) {
            if (chat.description().equals(description)) return chat;
        }
        return null;
    }

    /**
     * Shows the emojis and phrases over [container]; a choice closes the popup and goes to
     * callback.onEmojiSent. The popup opens next to [anchor], above or below it as [direction]
     * says; [closeIcon] closes it. Returns the popup's view.
     */
    public static View openChat(Activity activity, ViewGroup container, int bgColor, int primaryColor, int textColor,
                                View anchor, EmojiChatDirection direction, int closeIcon, GamePlayCallback callback) {
        EmojiChatPopupBinding binding = EmojiChatPopupBinding.inflate(activity.getLayoutInflater(), container, false);
        View popup = binding.getRoot();
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(24f);
        card.setColor(primaryColor);
        card.setStroke(3, bgColor);
        binding.clEmojiPopup.setBackground(card);
        binding.ivEmojiPopupClose.setImageResource(closeIcon);
        binding.ivEmojiPopupClose.setOnClickListener(v -> closeChat(container, popup));
        binding.bgEmojiView.setOnClickListener(v -> closeChat(container, popup));
        bindList(activity, binding.rvEmojiChat, 1, textColor, chat -> {
            closeChat(container, popup);
            callback.onEmojiSent(chat);
        });
        bindList(activity, binding.rvTextChat, 2, textColor, chat -> {
            closeChat(container, popup);
            callback.onEmojiSent(chat);
        });
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        popup.setTranslationY(direction == EmojiChatDirection.ABOVE ? -anchor.getHeight() : anchor.getHeight());
        container.addView(popup);
        container.setVisibility(View.VISIBLE);
        return popup;
    }

    private interface ChatChoice {
        void chosen(EmojiChat chat);
    }

    /** The emojis (type 1) or phrases (type 2) of CHATS. */
    public static List<EmojiChat> ofType(int type) {
        List<EmojiChat> chats = new java.util.ArrayList<>();
        for (EmojiChat chat : CHATS) {
            if (chat.type() == type) chats.add(chat);
        }
        return chats;
    }

    private static void bindList(Activity activity, RecyclerView list, int type, int textColor, ChatChoice choice) {
        List<EmojiChat> chats = ofType(type);
        list.setLayoutManager(new LinearLayoutManager(activity, type == 1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ChatTextRowBinding row = ChatTextRowBinding.inflate(activity.getLayoutInflater(), parent, false);
                row.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.emojiText.setTextColor(textColor);
                row.emojiText.setTextSize(type == 1 ? 28f : 16f);
                row.emojiText.setPadding(16, 12, 16, 12);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                EmojiChat chat = chats.get(position);
                TextView text = ChatTextRowBinding.bind(holder.itemView).emojiText;
                text.setText(chat.chat());
                holder.itemView.setOnClickListener(v -> choice.chosen(chat));
            }

            @Override
            public int getItemCount() {
                return chats.size();
            }
        });
    }

    /** Takes [popup] out of [container], hiding the container once it is empty. */
    public static void closeChat(ViewGroup container, View popup) {
        if (popup != null) container.removeView(popup);
        if (container.getChildCount() == 0) container.setVisibility(View.GONE);
    }

    /** Shows [opponent]'s name and score over [container]; a tap closes it. */
    public static void openOpponentInfo(Activity activity, ViewGroup container, PlayerProfile opponent) {
        TextView info = new TextView(activity);
        String name = opponent.getPn() != null ? opponent.getPn() : "";
        info.setText(name + "\n" + opponent.getSc());
        info.setTextColor(0xFFFFFFFF);
        info.setTextSize(20f);
        info.setGravity(android.view.Gravity.CENTER);
        info.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        info.setOnClickListener(v -> closeChat(container, info));
        container.addView(info);
        container.setVisibility(View.VISIBLE);
    }
}
