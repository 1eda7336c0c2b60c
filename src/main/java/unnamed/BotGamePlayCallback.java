/*
 * Forwards each completed game-node result and its reference unchanged to
 * BotGamePlayManagerV5.dispatchPostGameNodeStamp.
 */
package unnamed;

import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV5;

public final class BotGamePlayCallback implements BotGameCallbackInterface
{
  @Override
  public final void onComplete(final GameNodeResult result, final GameNodeReference reference) {
    BotGamePlayManagerV5.dispatchPostGameNodeStamp(result, reference);
  }
}
