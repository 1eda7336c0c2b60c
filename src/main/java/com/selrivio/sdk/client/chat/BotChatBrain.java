package com.selrivio.sdk.client.chat;

import com.selrivio.sdk.client.multiplayer.game.ChatPopups;
import com.selrivio.sdk.entity.EmojiChat;

import java.util.Random;

/**
 * What the served bot says in the chat of a bot game: it answers most emojis and phrases with
 * one of its own after a short pause, and may greet the player when the game starts.
 */
public final class BotChatBrain {

    /** How likely the bot answers a message, and greets at the start. */
    public static final double REPLY_CHANCE = 0.7;
    public static final double GREETING_CHANCE = 0.5;
    public static final long MIN_DELAY_MS = 1_000L;
    public static final long MAX_DELAY_MS = 3_000L;

    private final Random random;

    public BotChatBrain(Random random) {
        this.random = random;
    }

    /** An emoji or phrase the bot sends after [delayMs]. */
    public static final class Reply {
        public final EmojiChat chat;
        public final long delayMs;

        public Reply(EmojiChat chat, long delayMs) {
            this.chat = chat;
            this.delayMs = delayMs;
        }
    }

    /**
     * The bot's answer to [message] (a description or typed text), or null when it lets it pass:
     * an emoji is answered with an emoji, anything else with a phrase.
     */
    public Reply replyTo(String message) {
        if (random.nextDouble() >= REPLY_CHANCE) return null;
        EmojiChat received = ChatPopups.byDescription(message);
        return new Reply(pick(received != null && received.type() == 1 ? 1 : 2), delay());
    }

    /** The bot's greeting at the start of the game, or null when it stays quiet. */
    public Reply greeting() {
        if (random.nextDouble() >= GREETING_CHANCE) return null;
        return new Reply(ChatPopups.byDescription("phrase_good_luck"), delay());
    }

    private EmojiChat pick(int type) {
        java.util.List<EmojiChat> chats = ChatPopups.ofType(type);
        return chats.get(random.nextInt(chats.size()));
    }

    private long delay() {
        return MIN_DELAY_MS + (long) (random.nextDouble() * (MAX_DELAY_MS - MIN_DELAY_MS));
    }
}
