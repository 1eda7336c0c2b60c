package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of R.layout.arrow_game_result_layout that the arrow puzzle's result acts on, set one
 * by one as they are found: the root (also the container), the next button, the close button, the
 * congratulations animation and the result image.
 */
public final class ArrowResultBinding {
    public View root;
    public View nextGameButton;
    public View container;
    public LottieAnimationView congratsAnimation;
    public View closeButton;
    public ImageView statusIcon;
}
