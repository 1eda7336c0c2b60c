package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.tictactoe.view.ParallaxBackgroundView;

/**
 * Holds the views of R.layout.tictactoe_activity_challenge, the challenge trail. The trail screen
 * looks each view up itself and fills the fields once every one has been found.
 */
public final class TictactoeActivityChallengeBinding {
  public FrameLayout adLoaderViewRoot;

  public FrameLayout bannerAdContainer;

  public ImageView ivChallengeClose;

  public ImageView ivChallengeTapHint;

  public ParallaxBackgroundView parallaxBackground;

  public RecyclerView rvChallengeTrail;
}
