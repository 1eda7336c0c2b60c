package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;

import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.client.chat.BotChatBrain;
import com.selrivio.sdk.entity.MatchRoom;

import java.util.Random;

import kotlin.Unit;
import unnamed.BotReplyTask;

/**
 * The bot game for clients the client's V5 rule admits; the bot plays as in {@link BotGamePlayManagerV4}
 * and chats through {@link BotChatBrain}: it may greet the player and answers emojis and phrases.
 */
public class BotGamePlayManagerV5 extends BotGamePlayManagerV4 {

    public BotGamePlayManagerV5(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        super(activity, uid, matchRoom, callback);
    }

    private final BotChatBrain brain = new BotChatBrain(new Random());

    @Override
    protected void opponentJoined() {
        super.opponentJoined();
        BotChatBrain.Reply greeting = brain.greeting();
        if (greeting != null) {
            handler.postDelayed(() -> new BotReplyTask(this, greeting, 1).invoke(), greeting.delayMs);
        }
    }

    @Override
    public void sendChatMessage(String message) {
        BotChatBrain.Reply reply = brain.replyTo(message);
        if (reply != null) {
            handler.postDelayed(() -> new BotReplyTask(this, reply, 0).invoke(), reply.delayMs);
        }
    }

    /** The player's move handed on as a queued task: the bot takes it as sendMove does. */
    public static void dispatchQueueBotMove(BotGamePlayManagerV5 manager, String moveData) {
        manager.sendMove(moveData);
    }

    /** The bot's answer reaches the screen as the opponent's emoji or phrase, while the game runs. */
    public static Unit dispatchChatEmojiReply(BotGamePlayManagerV5 manager, BotChatBrain.Reply reply) {
        if (!manager.finished && !manager.destroyed) manager.callback.onEmojiReceived(reply.chat);
        return Unit.INSTANCE;
    }

    /** The bot's greeting reaches the screen, unless the game is already over. */
    public static Unit dispatchMaybeInitiateChat(BotGamePlayManagerV5 manager, BotChatBrain.Reply reply) {
        return dispatchChatEmojiReply(manager, reply);
    }
}
