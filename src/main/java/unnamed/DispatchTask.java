/*
 * Packs up to three arguments and an integer kind so that a call can run later as a Runnable. run
 * switches on kind, casts first, second and third to the types that branch expects and passes them
 * on; most branches forward to a static method of an ad mediation or WorkManager class. A few
 * kinds run app logic inline: kind 10 places a wand image in the water sort puzzle, and kind 4
 * plays a computer move in tic-tac-toe. Each kind fixes which argument goes in which slot, so
 * callers must keep that order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.selrivio.inappmarket.R;
import com.selrivio.tictactoe.model.Player;
import com.selrivio.tictactoe.model.watersort.FPoint;
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Sj;
import com.inmobi.media.Vj;
import com.ironsource.J9;
import com.ironsource.Q1;
import com.ironsource.R8;
import com.ironsource.Sc;
import com.ironsource.U2;
import com.ironsource.V8;
import com.ironsource.Va;
import com.ironsource.Y2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.util.List;

// Runs one of several deferred calls, chosen by kind.
public final class DispatchTask implements Runnable {
    public final Object third;

    public final Object second;

    public final Object first;

    /**
     * Values 0 to 28 each have a case; any other value, negative included, takes the default
     * branch.
     */
    public final int kind;

    /**
     * Stores arg0, arg1 and arg2 as first, second and third; casts happen only in run, so wrong
     * types surface there as ClassCastException.
     */
    public DispatchTask(Object arg0,Object arg1,Object arg2, int kind) {
        this.kind = kind;
        this.first = arg0;
        this.second = arg1;
        this.third = arg2;

    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 28: {
                // Kinds 28 and 25 go to vungle internals; in kind 25 the class h is both the
                // method owner and the type of second, with k first.
                com.vungle.ads.internal.load.i.a((com.vungle.ads.internal.load.j)first,(com.vungle.ads.internal.model.i3)second, (com.vungle.ads.internal.network.o)third);
                return;
            }
            case 27: {
                // Kinds 27 and 26 both call static methods of mediation.h with a Runnable last;
                // they differ in second, a c3 for p and a String for q.
                com.applovin.impl.mediation.h.p((com.applovin.impl.mediation.h)first,(com.applovin.impl.c3)second,(Runnable)third);
                return;
            }
            case 26: {
                com.applovin.impl.mediation.h.q((com.applovin.impl.mediation.h)first,(java.lang.String)second,(Runnable)third);
                return;
            }
            case 25: {
                com.vungle.ads.internal.downloader.h.a((com.vungle.ads.internal.downloader.k)first,(com.vungle.ads.internal.downloader.h)second,(com.vungle.ads.internal.downloader.d)third);
                return;
            }
            case 24: {
                // Kinds 24 and 23 share g1 and a LoadListener, with a List going to a and an h1
                // going to b.
                com.applovin.impl.g1.a((com.applovin.impl.g1)first,(java.util.List)second,(LoadListener)third);
                return;
            }
            case 23: {
                com.applovin.impl.g1.b((com.applovin.impl.g1)first,(com.applovin.impl.h1)second,(LoadListener)third);
                return;
            }
            case 22: {
                // Kinds 22, 19, 13, 2 and 1 call ironsource static methods whose first argument is
                // an instance of the called class.
                com.ironsource.f2.b((com.ironsource.f2) first, (ImpressionDataListener)second, (V8)third);
                return;
            }
            case 21: {
                com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d)first,(com.applovin.impl.sdk.ad.b)second,(com.applovin.impl.sdk.d.b)third);
                return;
            }
            case 20: {
                // Here the called class cl comes second and an m1 comes first, the reverse of most
                // neighbouring kinds.
                com.inmobi.media.cl.a((com.inmobi.media.m1)first,(com.inmobi.media.cl)second,(InMobiAdRequestStatus)third);
                return;
            }
            case 19: {
                com.ironsource.cc.Q((com.ironsource.cc) first,(AdapterNativeAdData)second,(AdapterNativeAdViewBinder)third);
                return;
            }
            case 18: {
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b)first,(com.applovin.impl.sdk.network.d)second,(AppLovinPostbackListener)third);
                return;
            }
            case 17: {
                com.applovin.impl.a1.b((com.applovin.impl.a1)first,(com.applovin.impl.w0)second,(Activity)third);
                return;
            }
            case 16: {
                // Both extra arguments are Strings, so swapping them passes every cast and changes
                // the call without any error.
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a)first, (String)second, (String)third);
                return;
            }
            case 15: {
                // third is passed on as a plain Object, with no cast at all.
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d)first, (java.lang.String)second, third);
                return;
            }
            case 14: {
                com.mbridge.msdk.config.manager.a.a((com.mbridge.msdk.config.manager.a)first, (android.content.Context)second, (java.lang.String)third);
                return;
            }
            case 13: {
                Y2.c((Y2) first, (J9) second, (com.ironsource.d8) third);
                return;
            }
            case 12: {
                ((WorkLauncherImpl) first).getProcessor().startWork((StartStopToken)second, (WorkerParameters.RuntimeExtras)third);
                return;
            }
            case 11: {
                WebViewStartUpConfig config = (WebViewStartUpConfig) first;
                WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) second;
                Context context = (Context) third;
                // WebViewCompat.startUpWebView checks it runs on the UI thread, starts WebView up (or
                // warms it up and posts the callback to a later main-looper turn) and reports completion.
                WebViewCompat.startUpWebView(context, config, callback);
                return;
            }
            case 10: {
                final ImageView ivRandomWand = (ImageView) first;
                FPoint wandPoint = (FPoint)second;
                // third must be a WaterSortPuzzleGamePlayActivity; here it only supplies the
                // padding dimension.
                final AppCompatActivity activity = (WaterSortPuzzleGamePlayActivity)third;
                // Centres the wand on wandPoint.x + cellSize: x 200, cellSize 40 and width 60 give
                // 240 - 30 = 210.
                ivRandomWand.setX((float) (wandPoint.getX() + GridLayoutMetrics.cellSize) - ivRandomWand.getWidth()/2f);
                double angle = Math.toRadians(Math.abs(-30));
                double h = ivRandomWand.getHeight();
                // yOffset is (1 - cos 30°) × height, about 0.134 × h, so a height of 100 gives
                // about 13.4.
                double yOffset = (1 - Math.cos(angle)) * h;
                float padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_8);
                // y 300, gap 10, that offset and a padding of 24 px give 300 + 10 - 13.4 - 24 =
                // 272.6.
                ivRandomWand.setY((float) ((wandPoint.getY() + GridLayoutMetrics.gap) - yOffset) - padding);
                ivRandomWand.setVisibility(View.VISIBLE);
                // Shown only after both coordinates are set, then raised above its siblings so it
                // is drawn on top.
                ivRandomWand.bringToFront();
                return;
            }
            case 9: {
                // Kinds 9 to 6 all call static methods of Va, but kind 7 takes an Sc first and
                // kind 6 takes the Activity first with the Va second.
                Va.c((Va) first,(LevelPlayAdError)second,(LevelPlayAdInfo)third);
                return;
            }
            case 8: {
                Va.h((Va) first,(LevelPlayReward)second,(LevelPlayAdInfo)third);
                return;
            }
            case 7: {
                Va.l((Sc) first,(LevelPlayReward)second,(String)third);
                return;
            }
            case 6: {
                Va.e((Activity)first,(Va)second,(String)third);
                return;
            }
            case 5: {
                U2.a.g((U2) first, (View)second, (View)third);
                return;
            }
            case 4: {
                // first must be a TicTacToeComputerGamePlayActivity and third an int array with at
                // least two entries, used as the cell coordinates.
                final TicTacToeBaseGamePlayActivity ctx = (TicTacToeComputerGamePlayActivity) first;
                final GameController gameController = (GameController) second;
                int[] coordinate = (int[])third;
                final int baseIndex = TicTacToeComputerGamePlayActivity.BASE_INDEX;
                // Play the computer's move only if the game is still the current one and it is its turn.
                if(ctx.gameController == gameController){
                    if (gameController.getTurnPlayer() == Player.PLAYER_TWO){
                        // A move on a taken cell is dropped without error.
                        if (gameController.isCellEmpty(coordinate[0], coordinate[1])) {
                            gameController.placeMove(coordinate[0], coordinate[1]);
                        }
                    }
                }
                return;
            }
            case 3: {
                Sj.a((Vj)first,(ImageView)second,(ImageSource)third);
                return;
            }
            case 2: {
                R8.d((R8) first, (String)second, (LevelPlayImpressionDataListener)third);
                return;
            }
            case 1: {
                Q1.c.b((Q1) first, (String)second, (Q1.d)third);
                return;
            }
            case 0: {
                // Generic types are erased, so the ListenableFuture<Boolean> cast only checks that
                // second is a ListenableFuture.
                ProcessorCompletion.c((Processor) first, (ListenableFuture<Boolean>)second, (WorkerWrapper)third);
                return;
            }
            default:
                // Any kind without its own case lands here, so a wrong kind usually fails on the
                // casts to i2, h2 and List.
                com.applovin.impl.i2.b((com.applovin.impl.i2) first, (com.applovin.impl.h2) second, (List) third);
                return;
        }
    }
}
