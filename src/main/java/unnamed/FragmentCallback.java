/*
 * Passes a value given to accept on to the target chosen by kind, casting both to the types that
 * kind expects. Kinds 0 to 3 treat target as an androidx.fragment.app.t and hand on a
 * Configuration, an Integer level, a multi-window flag or a picture-in-picture flag. Each does so
 * only while that target's H() returns true, and each passes false as its extra argument. Any
 * other kind hands target and value to e1.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;

public final class FragmentCallback implements ValueConsumer {
    public final int kind;
    public final Object target;

    public FragmentCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                androidx.fragment.app.t configManager = (androidx.fragment.app.t) target;
                Configuration configuration = (Configuration) value;
                if (configManager.H()) {
                    configManager.h(false, configuration);
                    return;
                }
                return;
            case 1:
                androidx.fragment.app.t memoryManager = (androidx.fragment.app.t) target;
                Integer level = (Integer) value;
                // Only a level of exactly 80 is passed on. Every other level is dropped, and so is
                // any call made while H() is false, which is checked first so the level is not
                // unboxed.
                if (memoryManager.H() && level.intValue() == 80) {
                    memoryManager.l(false);
                    return;
                }
                return;
            case 2:
                androidx.fragment.app.t multiWindowManager = (androidx.fragment.app.t) target;
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) value;
                if (multiWindowManager.H()) {
                    // The flag is read out of the info object, so the target gets a plain boolean
                    // rather than the info itself.
                    multiWindowManager.m(multiWindowModeChangedInfo.isInMultiWindowMode(), false);
                    return;
                }
                return;
            case 3:
                androidx.fragment.app.t pictureInPictureManager = (androidx.fragment.app.t) target;
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) value;
                if (pictureInPictureManager.H()) {
                    pictureInPictureManager.r(pictureInPictureModeChangedInfo.isInPictureInPictureMode(), false);
                    return;
                }
                return;
            default:
                com.applovin.impl.sdk.ad.a.e1((com.applovin.impl.sdk.ad.a) target, (com.applovin.impl.m5) value);
                return;
        }
    }
}
