/*
 * One View.OnTouchListener class serves several touch handlers, chosen by the kind passed with the
 * target. Kind 0 tracks tap spacing on a TapGate. Kind 1 runs water-sort tube selection and starts
 * the pour animation. Kinds 2 and 3, and any other value, forward the view and event to static
 * helpers of the target's type. The target is cast according to kind, so a mismatched pair fails
 * with a ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrivio.tictactoe.model.watersort.Tube;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

public final class SwitchingTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch taken in onTouch, and therefore the type that target must have.
     */
    public final int kind;
    public final Object target;

    public SwitchingTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                TapGate gate = (TapGate) target;
                // Action 1 is MotionEvent.ACTION_UP, so only finger lifts count here.
                if (motionEvent.getAction() == 1) {
                    long uptimeMillis = SystemClock.uptimeMillis() - gate.lastTapTime;
                    // repeatTap stays true going into handleTap only when this lift comes within
                    // 300 ms of the last one. A gap of 450 ms, or a negative gap, clears it first.
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        gate.repeatTap = false;
                    }
                    gate.handleTap();
                    gate.repeatTap = true;
                    gate.lastTapTime = SystemClock.uptimeMillis();
                }
                // Returning false leaves the event unconsumed, so the view still handles it.
                return false;
            case 1: {
                WaterSortPuzzleGamePlayActivity activity =
                        (WaterSortPuzzleGamePlayActivity) target;
                int initialCount = WaterSortPuzzleGamePlayActivity.INITIAL_COUNT;
                motionEvent.getClass();
                GameController2 gameController = activity.gameController;
                if (gameController == null || gameController.busy) {
                    return true;
                }
                // While a hint is shown, only the hinted tube accepts taps.
                if (activity.isHintPending && motionEvent.getAction() == 1) {
                    GameController2 gameController2 = activity.gameController;
                    if (gameController2 != null) {
                        // With no tube selected, the hint expects firstSelectedTube; otherwise it
                        // expects secondSelectedTube. Any other tube is ignored.
                        int expectedTube = gameController2.selectedTube == -1 ? activity.firstSelectedTube :
                                activity.secondSelectedTube;
                        if (gameController2.tubeIndexAt(motionEvent.getX(), motionEvent.getY()) != expectedTube) {
                            return true;
                        }
                    }
                }
                if (motionEvent.getAction() == 1) {
                    GameController2 gameController3 = activity.gameController;
                    gameController3.getClass();
                    int selected = gameController3.selectedTube;
                    GameController2 gameController4 = activity.gameController;
                    // No selection yet: take the touched tube and lift it if it holds color, then
                    // move the hint to the second tube. An empty tube or a miss (-1) leaves
                    // nothing selected.
                    if (selected == -1) {
                        gameController4.getClass();
                        GameController2 gameController5 = activity.gameController;
                        gameController5.getClass();
                        gameController4.selectedTube =
                                gameController5.tubeIndexAt(motionEvent.getX(), motionEvent.getY());
                        GameController2 gameController6 = activity.gameController;
                        gameController6.getClass();
                        if (gameController6.selectedTube != -1) {
                            GameController2 gameController7 = activity.gameController;
                            gameController7.getClass();
                            GameController2 gameController8 = activity.gameController;
                            gameController8.getClass();
                            if (gameController7.tubeAt(gameController8.selectedTube).isNotEmpty()) {
                                GameController2 gameController9 = activity.gameController;
                                gameController9.getClass();
                                GameController2 gameController10 = activity.gameController;
                                gameController10.getClass();
                                gameController9.liftTube(gameController10.selectedTube);
                                if (activity.isHintPending) {
                                    activity.showTapHint(activity.secondSelectedTube);
                                }
                                return true;
                            }
                        }
                        GameController2 gameController11 = activity.gameController;
                        gameController11.getClass();
                        gameController11.selectedTube = -1;
                    } else {
                        gameController4.getClass();
                        int touchedTube = gameController4.tubeIndexAt(motionEvent.getX(), motionEvent.getY());
                        // A tap outside every tube keeps the current selection.
                        if (touchedTube == -1) {
                            return true;
                        }
                        GameController2 gameController12 = activity.gameController;
                        gameController12.getClass();
                        int selectedIndex = gameController12.selectedTube;
                        GameController2 gameController13 = activity.gameController;
                        if (touchedTube != selectedIndex) {
                            gameController13.getClass();
                            Tube touched = gameController13.tubeAt(touchedTube);
                            // A pour is allowed into an empty tube, or into a tube with space
                            // whose top color code equals the selected tube's top color code.
                            if (touched.isEmpty() || (touched.isNotFull() && touched.topColor().getCode() ==
                                    gameController13.tubeAt(
                                            gameController13.selectedTube).topColor().getCode())) {
                                GameController2 gameController14 = activity.gameController;
                                gameController14.getClass();
                                GameController2 gameController15 = activity.gameController;
                                gameController15.getClass();
                                int sourceIndex = gameController15.selectedTube;
                                MoveRecorder moveRecorder = new MoveRecorder(activity);
                                // Each move is stored as two history entries, the source index and
                                // then the target index.
                                gameController14.moveHistory.add(sourceIndex);
                                gameController14.moveHistory.add(touchedTube);
                                gameController14.selectedTube = -1;
                                Tube sourceTube = gameController14.tubeAt(sourceIndex);
                                Tube targetTube = gameController14.tubeAt(touchedTube);
                                // The overlay comes to the front first, then the target, then the
                                // source, so the source ends up drawn above the others while it
                                // moves.
                                View overlayView = gameController14.overlayView;
                                if (overlayView != null) {
                                    overlayView.bringToFront();
                                }
                                View tubeContainerView = targetTube.getTubeContainerView();
                                tubeContainerView.getClass();
                                tubeContainerView.bringToFront();
                                View tubeContainerView2 = sourceTube.getTubeContainerView();
                                tubeContainerView2.getClass();
                                tubeContainerView2.bringToFront();
                                PourState pourState = new PourState();
                                pourState.value = -1;
                                PourCounter pourCounter = new PourCounter();
                                // The number of units poured is the smaller of the source's top
                                // same-color run and the target's free spots; a run of 3 into 2
                                // free spots pours 2.
                                int emptyColorSpots =
                                        sourceTube.topHomogenousColorCount() >= targetTube.emptyColorSpots() ?
                                                targetTube.emptyColorSpots() :
                                                sourceTube.topHomogenousColorCount();
                                for (int k = 0; k < emptyColorSpots; k++) {
                                    // Colors are copied into the target from the end of the source
                                    // list, which is treated as the top of the tube.
                                    targetTube.pushColor(
                                            sourceTube.color(sourceTube.getColors().size() - k - 1));
                                }
                                // Both angles are chosen by comparing the target tube's center
                                // with GridLayoutMetrics.gap. pourAngle depends on the colors left
                                // in the source after the pour: none gives 89, one 72.50476, two
                                // 66.06044, and more 52.97575.
                                double tubeCenterX = targetTube.tubeCenterX();
                                double gap = GridLayoutMetrics.gap;
                                double pourAngle = 89.0d;
                                double tiltAngle = 72.50476d;
                                // Tubes left of the divider pour with a negative angle.
                                if (tubeCenterX < gap) {
                                    int remaining = sourceTube.getColors().size() - emptyColorSpots;
                                    if (remaining != 0) {
                                        pourAngle = remaining != 1 ? remaining != 2 ? 52.97575d : 66.06044d :
                                                72.50476d;
                                    }
                                    pourAngle = -pourAngle;
                                } else {
                                    int remaining = sourceTube.getColors().size() - emptyColorSpots;
                                    if (remaining != 0) {
                                        pourAngle = remaining != 1 ? remaining != 2 ? 52.97575d : 66.06044d :
                                                72.50476d;
                                    }
                                }
                                // tiltAngle uses the source size minus one instead: 0 gives
                                // 72.50476, 1 gives 66.06044, 2 gives 52.97575 and more gives
                                // 22.250006. It is negated when the target lies left of the gap.
                                if (targetTube.tubeCenterX() < GridLayoutMetrics.gap) {
                                    int lastIndex = sourceTube.getColors().size() - 1;
                                    if (lastIndex != 0) {
                                        tiltAngle = lastIndex != 1 ? lastIndex != 2 ? 22.250006d : 52.97575d :
                                                66.06044d;
                                    }
                                    tiltAngle = -tiltAngle;
                                } else {
                                    int lastIndex = sourceTube.getColors().size() - 1;
                                    if (lastIndex != 0) {
                                        tiltAngle = lastIndex != 1 ? lastIndex != 2 ? 22.250006d : 52.97575d :
                                                66.06044d;
                                    }
                                }
                                float x = sourceTube.getStartFPoint().getX();
                                double y =
                                        sourceTube.getStartFPoint().getY() - GridLayoutMetrics.padding;
                                double targetX;
                                // A negative angle places the source three quarters of a cell to
                                // the right of the target's start point; a positive angle places
                                // it the same distance to the left.
                                if (pourAngle < 0.0d) {
                                    targetX = targetTube.getStartFPoint().getX() +
                                            GridLayoutMetrics.cellSize * 3.0d / 4.0d;
                                } else {
                                    targetX = targetTube.getStartFPoint().getX() -
                                            GridLayoutMetrics.cellSize * 3.0d / 4.0d;
                                }
                                // Both start points are raised: the source by the full padding and
                                // the target by a quarter of it.
                                double targetY =
                                        targetTube.getStartFPoint().getY() - (GridLayoutMetrics.padding /
                                                4.0d);
                                // The duration is 500 ms plus 400 ms per unit. For example, 2
                                // units give 1300 ms, a liftFraction of 500/1300 (about 0.385) and
                                // a complement of about 0.615, both passed to the updater.
                                long duration = emptyColorSpots * 400L + 500L;
                                double liftFraction = 500.0d / duration;
                                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                                ofFloat.setDuration(duration);
                                // The updater receives both positions, both angles, both time
                                // shares, the poured count and the move recorder; the end listener
                                // is built with kind 2.
                                ofFloat.addUpdateListener(new TubeMoveUpdater(pourState, liftFraction, sourceTube,
                                        targetX, x, targetY, y, tiltAngle, 1.0d - liftFraction, pourAngle, targetTube,
                                        emptyColorSpots, pourCounter, gameController14, sourceIndex, touchedTube,
                                        ofFloat, moveRecorder));
                                ofFloat.addListener(
                                        new TubeAnimatorListener(sourceTube, targetTube, gameController14, 2));
                                ofFloat.start();
                            } else {
                                // Not a legal pour: lower the old tube, then select and lift the
                                // touched one instead.
                                GameController2 gameController16 = activity.gameController;
                                gameController16.getClass();
                                GameController2 gameController17 = activity.gameController;
                                gameController17.getClass();
                                gameController16.lowerTube(gameController17.selectedTube, new DeselectAction(24));
                                GameController2 gameController18 = activity.gameController;
                                gameController18.getClass();
                                gameController18.selectedTube = touchedTube;
                                GameController2 gameController19 = activity.gameController;
                                gameController19.getClass();
                                GameController2 gameController20 = activity.gameController;
                                gameController20.getClass();
                                gameController19.liftTube(gameController20.selectedTube);
                                return true;
                            }
                        } else {
                            // Tapping the selected tube again lowers it and clears the selection.
                            gameController13.getClass();
                            GameController2 gameController21 = activity.gameController;
                            gameController21.getClass();
                            gameController13.lowerTube(gameController21.selectedTube, new DeselectAction(24));
                            GameController2 gameController22 = activity.gameController;
                            gameController22.getClass();
                            gameController22.selectedTube = -1;
                        }
                    }
                }
                // Every path through this branch consumes the event.
                return true;
            }
            case 2:
                // The remaining kinds pass the view and event on unchanged and return the helper's
                // result.
                return com.vungle.ads.internal.ui.view.k.a(
                        (com.vungle.ads.internal.ui.view.k) target, view, motionEvent);
            case 3:
                return ads_mobile_sdk.r00.a((ads_mobile_sdk.lv2) target, view, motionEvent);
            default:
                return com.vungle.ads.internal.r1.a((com.vungle.ads.internal.r1) target, view, motionEvent);
        }
    }
}
