package unnamed;

/**
 * Maps each HandleKind to its switch case: 1 cursor, 2 selection start, 3 selection end.
 */
public final class HandleSwitch {
    public static final int[] $SwitchMap$unnamed$HandleKind = new int[HandleKind.values().length];

    static {
        $SwitchMap$unnamed$HandleKind[HandleKind.CURSOR.ordinal()] = 1;
        $SwitchMap$unnamed$HandleKind[HandleKind.SELECTION_START.ordinal()] = 2;
        $SwitchMap$unnamed$HandleKind[HandleKind.SELECTION_END.ordinal()] = 3;
    }

    private HandleSwitch() {
    }
}
