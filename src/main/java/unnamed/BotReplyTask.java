/*
 * Packages a bot reply with a mode so the work can run later as a no-argument function; invoke
 * picks which static dispatch method of the game-play manager receives the reply.
 */
package unnamed;

import com.selrivio.sdk.client.chat.BotChatBrain;
import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV5;

public final class BotReplyTask implements NoArgFunction {
    public final int mode;
    public final BotGamePlayManagerV5 manager;
    public final BotChatBrain.Reply reply;

    public BotReplyTask(BotGamePlayManagerV5 manager, BotChatBrain.Reply reply, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.reply = reply;
    }

    @Override
    public final Object invoke() {
        BotGamePlayManagerV5 gamePlayManager = this.manager;
        BotChatBrain.Reply reply = this.reply;
        // Mode 0 sends the reply as a chat emoji; every other mode value takes the initiate-chat
        // path.
        switch (this.mode) {
            case 0:
                return BotGamePlayManagerV5.dispatchChatEmojiReply(gamePlayManager, reply);
            default:
                return BotGamePlayManagerV5.dispatchMaybeInitiateChat(gamePlayManager, reply);
        }
    }
}
