/*
 * Runs one player's side of an online game by repeated reads rather than live listeners. startGame
 * marks this player present and starts a poll chain; each read goes to onGameRead, which picks up
 * the opponent's arrival, any new moves, the opponent's events and a leave, in that order.
 * moveCount is shared by sent and read moves: it both names the next move slot and decides whose
 * turn it is. Every join, sent move and received move restarts the turn timer. The finished,
 * stopped and destroyed flags end the poll chain at its next step, and onDestroy also drops every
 * pending handler task.
 */
package com.selrivio.sdk.client.multiplayer.game;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.selrivio.sdk.callback.GamePlayCallback;
import com.selrivio.sdk.client.chat.EmojiChatPopup;
import com.selrivio.sdk.entity.EmojiChat;
import com.selrivio.sdk.entity.EmojiChatDirection;
import com.selrivio.sdk.entity.MatchRoom;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.PlayerProfile;
import com.selrivio.sdk.entity.SDKGameResultMethod;
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * An online game between the two players of a matched room, through the Realtime Database under
 * games/gameId: players/uid is set by each player who is in, left/uid by one who left, and
 * moves/m0, m1, ... hold the moves in order ({uid, data}), and events/uid/e0, e1, ... each player's
 * chat messages and draw requests and refusals ({type, data}). The game is read every
 * {@link #POLL_MS}; each turn runs a timer of the mover's waiting time.
 */
public class GamePlayManager implements GamePlayManagerInterface {

    /**
     * Both ownMoveWaitingTime and opponentMoveWaitingTime return this, so each turn lasts 30
     * seconds.
     */
    public static final long MOVE_WAITING_TIME_MS = 30_000L;
    public static final long POLL_MS = 500L;

    protected final Activity activity;
    protected final String uid;
    protected final MatchRoom matchRoom;
    protected final GamePlayCallback callback;
    /**
     * Main-looper handler: polls are rescheduled on it, and subclasses post their delayed work
     * here too, so onDestroy clearing it cancels all of them.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fixed at construction; it picks which side of the room is this player's for isTossWon,
     * myInfo and opponentInfo.
     */
    private final boolean owner;
    /** Moves made by both players so far. */
    protected int moveCount;
    protected boolean finished;
    protected boolean destroyed;
    /**
     * Makes opponentJoined fire only once, however many reads see the opponent's players entry.
     */
    private boolean opponentIn;
    private boolean stopped;
    /**
     * True while a poll chain is alive, so listen never starts a second chain alongside it.
     */
    private boolean polling;
    private CountDownTimer turnTimer;
    /** Events this player has sent, and the opponent's events read so far. */
    private int eventsSent;
    private int eventsRead;

    public static final String EVENT_CHAT = "chat";
    public static final String EVENT_DRAW_REQUEST = "draw_request";
    public static final String EVENT_DRAW_DECLINE = "draw_decline";

    public GamePlayManager(Activity activity, String uid, MatchRoom matchRoom, GamePlayCallback callback) {
        this.activity = activity;
        this.uid = uid;
        this.matchRoom = matchRoom;
        this.callback = callback;
        // uid must be non-null, and the room must carry owner info, or this throws.
        this.owner = uid.equals(matchRoom.getOwnerPlayerInfo().getUid());
    }

    protected DatabaseReference gameRef() {
        return SDKRemoteDatabaseHelper.gameRecord(matchRoom.getGameId());
    }

    @Override
    public void startGame() {
        // Presence is written before polling starts, so the opponent's reads can see this player.
        gameRef().h("players").h(uid).n(true);
        listen();
    }

    /** Reads the game until it is finished, stopped or destroyed. */
    protected void listen() {
        // If onStart follows onStop before the pending poll runs, the old chain is still alive and
        // simply carries on.
        if (polling) return;
        polling = true;
        poll();
    }

    private void poll() {
        if (destroyed || stopped || finished) {
            polling = false;
            return;
        }
        // The next read is scheduled only after this one answers, so reads never overlap and the
        // gap is POLL_MS after each result.
        gameRef().b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (destroyed || stopped || finished) {
                    polling = false;
                    return;
                }
                // getValue yields null when the game node is empty; onGameRead then does nothing
                // and polling continues.
                onGameRead(snapshot.getValue(Map.class));
                handler.postDelayed(GamePlayManager.this::poll, POLL_MS);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A failed read is reported but the chain keeps going; poll itself stops it if the
                // game ended meanwhile.
                callback.onNetworkLost();
                handler.postDelayed(GamePlayManager.this::poll, POLL_MS);
            }
        });
    }

    private void onGameRead(Map<?, ?> game) {
        if (game == null) return;
        String opponentUid = opponentPlayerInfo().getUid();
        if (!opponentIn && child(game.get("players"), opponentUid) != null) {
            opponentJoined();
        }
        Object moves = game.get("moves");
        Object move;
        // Slots are read from moveCount upward until one is missing. With moveCount 3 and m0 to m4
        // stored, m3 and m4 are handled and moveCount ends at 5.
        while (!finished && (move = child(moves, "m" + moveCount)) != null) {
            moveCount++;
            Map<?, ?> record = (Map<?, ?>) move;
            // This player's own moves are counted but not replayed, since moveSent already handled
            // them; this matters when reading starts from 0.
            if (!uid.equals(record.get("uid"))) {
                moveReceived((String) record.get("data"));
            }
        }
        // Only the opponent's event branch is read; eventsRead walks it the same way moves are
        // walked.
        Object events = child(game.get("events"), opponentUid);
        Object event;
        while (!finished && (event = child(events, "e" + eventsRead)) != null) {
            eventsRead++;
            Map<?, ?> record = (Map<?, ?>) event;
            eventReceived((String) record.get("type"), (String) record.get("data"));
        }
        // Checked after moves and events, so a last move sent before leaving still reaches the
        // screen before opponentLeft.
        if (!finished && child(game.get("left"), opponentUid) != null) {
            finished = true;
            cancelTurnTimer();
            callback.opponentLeft();
        }
    }

    private static Object child(Object node, String key) {
        // Missing or non-map nodes give null, which ends the read loops above.
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    protected void opponentJoined() {
        opponentIn = true;
        callback.opponentReady();
        // The first turn's timer starts only now, because startTurnTimer does nothing until
        // opponentIn is set.
        startTurnTimer();
    }

    protected void moveReceived(String moveData) {
        callback.onMoveReceived(moveData);
        startTurnTimer();
    }

    @Override
    public void sendMove(String moveData) {
        Map<String, Object> move = new HashMap<>();
        move.put("uid", uid);
        move.put("data", moveData);
        // The move goes to slot m plus moveCount before moveSent advances it, so the next read
        // skips this slot.
        gameRef().h("moves").h("m" + moveCount).n(move);
        moveSent();
    }

    protected void moveSent() {
        moveCount++;
        callback.onMoveSent();
        startTurnTimer();
    }

    /** Whether the next move is this player's: the toss winner makes the even moves. */
    protected boolean isMyTurn() {
        // Toss winner with moveCount 0 gives true; after one move, 1 % 2 is not 0, so it is the
        // other player's turn.
        return (moveCount % 2 == 0) == isTossWon();
    }

    protected void startTurnTimer() {
        // Cancelling first keeps at most one timer running.
        cancelTurnTimer();
        if (finished || destroyed || !opponentIn) return;
        long waitingTime = isMyTurn() ? ownMoveWaitingTime() : opponentMoveWaitingTime();
        // Ticks each second; on expiry only onTimeout is called, and ending the game is left to
        // the callback.
        turnTimer = new CountDownTimer(waitingTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onTimeout();
            }
        }.start();
    }

    private void cancelTurnTimer() {
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
    }

    /** Hands an event of the opponent's to the screen: a chat message, emoji or phrase, or a draw request or refusal. */
    protected void eventReceived(String type, String data) {
        if (EVENT_CHAT.equals(type)) {
            // A description matching one of ChatPopups.CHATS arrives as that emoji or phrase;
            // anything else counts as typed text.
            EmojiChat chat = ChatPopups.byDescription(data);
            if (chat != null) callback.onEmojiReceived(chat);
            else callback.onChatMessageReceived(data);
        } else if (EVENT_DRAW_REQUEST.equals(type)) {
            callback.onDrawRequestReceived(SDKGameResultMethod.DRAW_AGREE);
        } else if (EVENT_DRAW_DECLINE.equals(type)) {
            callback.onDrawRequestDeclined();
        }
    }

    protected void sendEvent(String type, String data) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("data", data);
        // Events go to slots e plus eventsSent under this player's uid, the branch the opponent's
        // eventsRead walks.
        gameRef().h("events").h(uid).h("e" + eventsSent).n(event);
        eventsSent++;
    }

    @Override
    public void sendChatMessage(String message) {
        sendEvent(EVENT_CHAT, message);
    }

    @Override
    public void sendDrawRequest() {
        sendEvent(EVENT_DRAW_REQUEST, "");
    }

    @Override
    public void declineDrawRequest() {
        sendEvent(EVENT_DRAW_DECLINE, "");
    }

    @Override
    public View openChat(ViewGroup container, int bgColor, int primaryColor, int textColor, View anchor,
                         EmojiChatDirection direction, int closeIcon) {
        View popup = ChatPopups.openChat(activity, container, bgColor, primaryColor, textColor, anchor, direction,
                closeIcon, callback);
        EmojiChatPopup.setShown(popup);
        return popup;
    }

    @Override
    public void closeChat(ViewGroup container, boolean animate, Runnable onClosed) {
        // The popup removed is the one openChat recorded; the animate flag is not read here.
        ChatPopups.closeChat(container, EmojiChatPopup.shown());
        EmojiChatPopup.setShown(null);
        if (onClosed != null) onClosed.run();
    }

    @Override
    public void openOpponentInfoPopup(ViewGroup container) {
        ChatPopups.openOpponentInfo(activity, container, opponentInfo());
    }

    @Override
    public void leaveGame() {
        // The left mark lets the opponent's next read end their game with opponentLeft.
        gameRef().h("left").h(uid).n(true);
        finished = true;
        onDestroy();
    }

    @Override
    public void onStart() {
        // Only a stopped manager restarts polling; otherwise listen would be redundant.
        if (stopped) {
            stopped = false;
            listen();
        }
    }

    @Override
    public void onStop() {
        // Polling ends at the next scheduled poll; the turn timer keeps running.
        stopped = true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        cancelTurnTimer();
        // Passing null drops every pending poll and delayed task on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setGameFinished(boolean finished) {
        this.finished = finished;
        // Clearing the flag later does not restart the timer or polling.
        if (finished) cancelTurnTimer();
    }

    @Override
    public String gameUid() {
        return matchRoom.getGameId();
    }

    @Override
    public boolean isTossWon() {
        // Turn 1 gives the first move to the owner, 2 to the joiner.
        return matchRoom.getTurn() == (owner ? 1 : 2);
    }

    protected PlayerInfo opponentPlayerInfo() {
        return owner ? matchRoom.getJoinerPlayerInfo() : matchRoom.getOwnerPlayerInfo();
    }

    @Override
    public PlayerProfile myInfo() {
        return profile(owner ? matchRoom.getOwnerPlayerInfo() : matchRoom.getJoinerPlayerInfo());
    }

    @Override
    public PlayerProfile opponentInfo() {
        return profile(opponentPlayerInfo());
    }

    private static PlayerProfile profile(PlayerInfo info) {
        return new PlayerProfile(info.getUid(), info.getPlayerName(), info.getImgUri(), null,
                info.getScore(), info.getPlayerType(), info.getSdkVersion());
    }

    @Override
    public long ownMoveWaitingTime() {
        return MOVE_WAITING_TIME_MS;
    }

    @Override
    public long opponentMoveWaitingTime() {
        return MOVE_WAITING_TIME_MS;
    }

    @Override
    public boolean duplicateMoveCheckRequired() {
        // Each move slot is read once because moveCount moves past it, so no move is delivered
        // twice.
        return false;
    }
}
