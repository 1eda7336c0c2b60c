package unnamed;

/** Stand-in for Coil's Compose image request session (Coil is not served here): its owner, whose size state gives the size to load at. */
public final class ImageLoadSession {
    public final Owner owner;

    public ImageLoadSession(Owner owner) {
        this.owner = owner;
    }

    /** The painter owning the session; sizeState holds its current ImageSize. */
    public static final class Owner {
        public final MutableState sizeState = new MutableState(null);
    }
}
