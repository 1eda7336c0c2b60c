package unnamed;

import androidx.core.content.ContextCompat;

/** Stand-in for Compose's painterResource under its shrunk name: a painter of the app's drawable. */
public final class w27 {
    private w27() {
    }

    public static fv4 O(int drawableRes, ao2 composer, int changed) {
        return new fv4(ContextCompat.getDrawable(AppContextHolder.getContext(), drawableRes));
    }
}
