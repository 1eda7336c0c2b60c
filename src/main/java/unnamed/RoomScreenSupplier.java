/*
 * Defers one of four CreateRoomScreenContentKt calls on a state function and a room id, picking
 * which one by index when invoke runs.
 */
package unnamed;

import com.selrivio.inappmarket.ui.screen.createroom.CreateRoomScreenContentKt;

public final class RoomScreenSupplier implements NoArgFunction {
    public final int index;
    public final OneArgFunction state;
    public final String roomId;

    public RoomScreenSupplier(OneArgFunction state, String roomId, int index) {
        this.index = index;
        this.state = state;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 each select their own call; any other index, whether negative or
        // above 2, falls through to submitRoomState.
        if (index == 0) return CreateRoomScreenContentKt.changeAvatar(state, roomId);
        else if (index == 1) return CreateRoomScreenContentKt.showStartReadyDialog(state, roomId);
        else if (index == 2) return CreateRoomScreenContentKt.updateRoomState(state, roomId);
        return CreateRoomScreenContentKt.submitRoomState(state, roomId);
    }
}
