/*
 * Wraps the stats_content layout, whose root is a ScrollView, in 17 final view fields. It is
 * reached either through inflate or, from ActivityGameStatsBinding, by bind on the included view.
 * Both paths end in bind, which tries the ids in the order the fields are declared and builds the
 * binding only if all 17 resolve. No field is reassigned after construction.
 */
package com.selrivio.tictactoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivio.tictactoe.view.StatRingView;

import com.selrivio.tictactoe.R;

/**
 * Holds the views of R.layout.stats_content, tab 0 of the game stats. bind fills every field or
 * throws.
 */
public final class StatsContentBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the versus-computer block; tvStatsVsComputerTitle is found from rootView, not from this
   * container, so bind does not check that the title sits inside it.
   */
  @NonNull
  public final LinearLayout llStatsVsComputer;

  @NonNull
  public final TextView tvStatsVsComputerTitle;

  @NonNull
  public final StatRingView ringWinRate;

  @NonNull
  public final TextView tvStatsWinPercent;

  @NonNull
  public final TextView tvStatsWinRateCaption;

  @NonNull
  public final TextView tvStatsTotalGames;

  /**
   * llStatsCounts and llStatsChallenge have no child fields here; whatever they show is not bound
   * by this class.
   */
  @NonNull
  public final LinearLayout llStatsCounts;

  @NonNull
  public final LinearLayout llStatsChallenge;

  @NonNull
  public final LinearLayout llStatsByBoard;

  @NonNull
  public final TextView tvStatsByBoardTitle;

  @NonNull
  public final LinearLayout llStatsLevelTabs;

  @NonNull
  public final LinearLayout llStatsBoardRows;

  /**
   * Required like every other field, so a layout variant that drops it fails bind rather than
   * leaving the field null.
   */
  @NonNull
  public final TextView tvStatsEmpty;

  @NonNull
  public final TextView tvStatsBoardSummary;

  @NonNull
  public final LinearLayout llStatsMoreGames;

  @NonNull
  public final TextView tvStatsMoreGamesTitle;

  /**
   * Last field and last lookup; reaching the constructor means all seventeen ids resolved.
   */
  @NonNull
  public final LinearLayout llStatsPuzzleRows;

  /**
   * Private: instances come only from bind, which passes views in declaration order.
   */
  private StatsContentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llStatsVsComputer,
      @NonNull TextView tvStatsVsComputerTitle,
      @NonNull StatRingView ringWinRate,
      @NonNull TextView tvStatsWinPercent,
      @NonNull TextView tvStatsWinRateCaption,
      @NonNull TextView tvStatsTotalGames,
      @NonNull LinearLayout llStatsCounts,
      @NonNull LinearLayout llStatsChallenge,
      @NonNull LinearLayout llStatsByBoard,
      @NonNull TextView tvStatsByBoardTitle,
      @NonNull LinearLayout llStatsLevelTabs,
      @NonNull LinearLayout llStatsBoardRows,
      @NonNull TextView tvStatsEmpty,
      @NonNull TextView tvStatsBoardSummary,
      @NonNull LinearLayout llStatsMoreGames,
      @NonNull TextView tvStatsMoreGamesTitle,
      @NonNull LinearLayout llStatsPuzzleRows) {
    // Plain stores with no checks; nullness rests on bind having broken out on any null.
    this.rootView = rootView;
    this.llStatsVsComputer = llStatsVsComputer;
    this.tvStatsVsComputerTitle = tvStatsVsComputerTitle;
    this.ringWinRate = ringWinRate;
    this.tvStatsWinPercent = tvStatsWinPercent;
    this.tvStatsWinRateCaption = tvStatsWinRateCaption;
    this.tvStatsTotalGames = tvStatsTotalGames;
    this.llStatsCounts = llStatsCounts;
    this.llStatsChallenge = llStatsChallenge;
    this.llStatsByBoard = llStatsByBoard;
    this.tvStatsByBoardTitle = tvStatsByBoardTitle;
    this.llStatsLevelTabs = llStatsLevelTabs;
    this.llStatsBoardRows = llStatsBoardRows;
    this.tvStatsEmpty = tvStatsEmpty;
    this.tvStatsBoardSummary = tvStatsBoardSummary;
    this.llStatsMoreGames = llStatsMoreGames;
    this.tvStatsMoreGamesTitle = tvStatsMoreGamesTitle;
    this.llStatsPuzzleRows = llStatsPuzzleRows;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static StatsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView's layout_ attributes are dropped and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the ScrollView itself; when attachToParent
    // is true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.stats_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with tvStatsEmpty absent, the first twelve lookups pass, id is R.id.tvStatsEmpty at
    // the break, and the message names it.
    missingId: {
      id = R.id.llStatsVsComputer;
      LinearLayout llStatsVsComputer = ViewBindings.findChildViewById(rootView, id);
      if (llStatsVsComputer == null) {
        break missingId;
      }

      id = R.id.tvStatsVsComputerTitle;
      TextView tvStatsVsComputerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsVsComputerTitle == null) {
        break missingId;
      }

      id = R.id.ringWinRate;
      // The type comes from the assignment: findChildViewById is generic, so a TextView under
      // ringWinRate would throw ClassCastException here.
      StatRingView ringWinRate = ViewBindings.findChildViewById(rootView, id);
      if (ringWinRate == null) {
        break missingId;
      }

      id = R.id.tvStatsWinPercent;
      TextView tvStatsWinPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsWinPercent == null) {
        break missingId;
      }

      id = R.id.tvStatsWinRateCaption;
      TextView tvStatsWinRateCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsWinRateCaption == null) {
        break missingId;
      }

      id = R.id.tvStatsTotalGames;
      TextView tvStatsTotalGames = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsTotalGames == null) {
        break missingId;
      }

      id = R.id.llStatsCounts;
      LinearLayout llStatsCounts = ViewBindings.findChildViewById(rootView, id);
      if (llStatsCounts == null) {
        break missingId;
      }

      id = R.id.llStatsChallenge;
      LinearLayout llStatsChallenge = ViewBindings.findChildViewById(rootView, id);
      if (llStatsChallenge == null) {
        break missingId;
      }

      id = R.id.llStatsByBoard;
      LinearLayout llStatsByBoard = ViewBindings.findChildViewById(rootView, id);
      if (llStatsByBoard == null) {
        break missingId;
      }

      id = R.id.tvStatsByBoardTitle;
      TextView tvStatsByBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsByBoardTitle == null) {
        break missingId;
      }

      id = R.id.llStatsLevelTabs;
      LinearLayout llStatsLevelTabs = ViewBindings.findChildViewById(rootView, id);
      if (llStatsLevelTabs == null) {
        break missingId;
      }

      id = R.id.llStatsBoardRows;
      LinearLayout llStatsBoardRows = ViewBindings.findChildViewById(rootView, id);
      if (llStatsBoardRows == null) {
        break missingId;
      }

      id = R.id.tvStatsEmpty;
      TextView tvStatsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsEmpty == null) {
        break missingId;
      }

      id = R.id.tvStatsBoardSummary;
      TextView tvStatsBoardSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsBoardSummary == null) {
        break missingId;
      }

      id = R.id.llStatsMoreGames;
      LinearLayout llStatsMoreGames = ViewBindings.findChildViewById(rootView, id);
      if (llStatsMoreGames == null) {
        break missingId;
      }

      id = R.id.tvStatsMoreGamesTitle;
      TextView tvStatsMoreGamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsMoreGamesTitle == null) {
        break missingId;
      }

      id = R.id.llStatsPuzzleRows;
      LinearLayout llStatsPuzzleRows = ViewBindings.findChildViewById(rootView, id);
      if (llStatsPuzzleRows == null) {
        break missingId;
      }

      // The long argument list must stay in parameter order; with many TextView and LinearLayout
      // arguments, a swap still compiles and binds the wrong view.
      return new StatsContentBinding((ScrollView) rootView, llStatsVsComputer, tvStatsVsComputerTitle, ringWinRate, tvStatsWinPercent, tvStatsWinRateCaption, tvStatsTotalGames, llStatsCounts, llStatsChallenge, llStatsByBoard, tvStatsByBoardTitle, llStatsLevelTabs, llStatsBoardRows, tvStatsEmpty, tvStatsBoardSummary, llStatsMoreGames, tvStatsMoreGamesTitle, llStatsPuzzleRows);
    }
    // Reached only by a break; the NullPointerException carries the resource name, so a crash
    // report shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
