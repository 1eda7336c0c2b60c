package unnamed;

import com.selrivio.tictactoe.model.GameVariant;

/**
 * The SDK as the game reaches it: the client settings the game gives it.
 */
public final class SdkHolder {
    private static final SdkHolder INSTANCE = new SdkHolder(new Client());

    public final Client client;

    private SdkHolder(Client client) {
        this.client = client;
    }

    public static SdkHolder instance() {
        return INSTANCE;
    }

    /**
     * The game's settings for the SDK.
     */
    public static final class Client {
        /**
         * The variant id of online play when remote config names none: 3x3, align 3.
         */
        public int defaultGameVariant() {
            return GameVariant.THREE_X_THREE_ALIGN_THREE.id();
        }
    }
}
