package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tictactoe.R;

/**
 * A RadioButton which supports tinting its background, button drawable and compound
 * drawables, and which routes its text through an emoji helper.
 */
public class TintableRadioButton extends RadioButton implements ButtonTintable {

    public yr_placeholder_removed_marker_never_used_do_not_emit emojiHelperUnused;
}
