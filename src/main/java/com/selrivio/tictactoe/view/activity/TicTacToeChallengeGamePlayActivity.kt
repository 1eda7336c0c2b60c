/*
 * Runs one challenge level against the computer on top of TicTacToeComputerGamePlayActivity,
 * resolving level, spec, source, board type and align type lazily on first use. createAiEngine
 * turns the level into aiPercent, which then feeds the blunder count and the analytics strings, so
 * it must run before those read it. onBoardCreated logs the start once, showResultMessage records
 * the result with ChallengeLevels and logs it once, and bindResultView fills the result popup.
 * Retry and win counters pass from intent to intent through onCreate and createNextGameIntent.
 * handleAction uses them to decide when an interstitial ad is due.
 */
package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.AlignType
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.ChallengeLevelSpec
import com.selrivio.tictactoe.model.ChallengeLevels
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import java.util.Locale
import kotlin.math.min
import unnamed.AdPlacement
import com.selrivio.SelriVioSDK
import unnamed.ChallengeExtraProvider
import unnamed.ChallengeOutcome
import unnamed.EventFormatter
import unnamed.GameAnalytics
import unnamed.LazyValue
import unnamed.ResultPopupBinding
import unnamed.TicTacToeAgent

class TicTacToeChallengeGamePlayActivity : TicTacToeComputerGamePlayActivity() {

    companion object {
        private const val NO_VALUE = 0
    }

    /**
     * Each lazy value is computed from its ChallengeExtraProvider index on first read and kept
     * afterwards.
     */
    val levelLazy: LazyValue<Int> = LazyValue(ChallengeExtraProvider(this, 0))
    val specLazy: LazyValue<ChallengeLevelSpec> = LazyValue(ChallengeExtraProvider(this, 1))
    val sourceLazy: LazyValue<String> = LazyValue(ChallengeExtraProvider(this, 2))
    val boardTypeLazy: LazyValue<BoardType> = LazyValue(ChallengeExtraProvider(this, 3))
    val alignTypeLazy: LazyValue<AlignType> = LazyValue(ChallengeExtraProvider(this, 4))
    /**
     * Stays 0 until createAiEngine sets it.
     */
    var aiPercent: Int = NO_VALUE
    var startLogged = false
    /**
     * Guards showResultMessage so a result is recorded and logged only once per activity.
     */
    var finished = false
    /**
     * Set in onBoardCreated. A replayed level shows no reward and logs no attempt number.
     */
    var isReplay = false
    var retryCount = NO_VALUE
    var successCount = NO_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These counters are read here and written out again by createNextGameIntent, so ad pacing
        // carries across consecutive games. A missing extra starts them at 0.
        retryCount = intent.getIntExtra("extra_challenge_retry_count", NO_VALUE)
        successCount = intent.getIntExtra("extra_challenge_success_count", NO_VALUE)
    }

    override fun getScreenName(): String = "ChallengeGamePlay_TicTacToe"

    override fun bindResultView(viewBinding: ResultPopupBinding, result: String) {
        val imageView = viewBinding.resultIcon as ImageView
        val title = viewBinding.titleText
        when(result) {
            "win" -> {
                binding.celebrationView.apply {
                    visibility = View.VISIBLE
                    speed = 1.5f
                    playAnimation()
                }
                SoundManager.playBeep(this, SoundType.WIN_GAME)
                title.text = getString(R.string.you_won)
                imageView.setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
                // The reward is the reward product's quantity plus its extraQuantity, so 50 plus
                // 10 shows 60. A replay, a level with no reward id, a missing product or a total
                // of 0 or less leaves rewardAmount null and keeps the reward row hidden.
                val rewardAmount = if (isReplay) null else {
                    ChallengeLevels.rewardProductIdFor(currentLevel())?.let { id ->
                        SelriVioSDK.getInstance().rewardProductById(id)?.let { product ->
                            product.quantity + product.extraQuantity
                        }?.takeIf { it > NO_VALUE }
                    }
                }
                rewardAmount?.let {
                    viewBinding.rewardText.text = getString(R.string.challenge_reward_earned, it)
                    (viewBinding.rewardContainer as LinearLayout).visibility = View.VISIBLE
                }
                // Level 200 is the last one, so no next-level label is set there.
                if (currentLevel() < 200) {
                    viewBinding.nextLevelText.text = resources.getString(R.string.next_level)
                }
            }
            "draw" -> {
                SoundManager.playBeep(this, SoundType.LOOSE_GAME)
                title.text = resources.getString(R.string.match_drawn)
                imageView.setImageDrawable(resources.getDrawable(R.drawable.broken_heart))
            }
            else -> {
                SoundManager.playBeep(this, SoundType.LOOSE_GAME)
                title.text = getString(R.string.you_lost)
                imageView.setImageDrawable(resources.getDrawable(R.drawable.broken_heart))
            }
        }
    }

    fun currentLevel(): Int = levelLazy.value
    override fun getStatusText(): String = getString(R.string.challenge_level_label, currentLevel())
    override fun getStartingPlayer(): Player = Player.PLAYER_ONE
    override fun alignType(): AlignType = alignTypeLazy.value
    override fun boardType(): BoardType = boardTypeLazy.value
    override fun updatePlayerViews() = startCurrentTurn()

    override fun createAiEngine(risk: Int, boardType: BoardType): TicTacToeAgent {
        val levels = ChallengeLevels
        // Stored as a side effect, so getBlunderCount and the analytics strings use the same
        // percentage as this agent.
        aiPercent = levels.effectiveAiPercent(currentLevel())
        return TicTacToeAgent(
            Player.PLAYER_TWO,
            risk,
            boardType,
            levels.blunderPercent(aiPercent),
            levels.hardBlunderPercent(aiPercent),
            levels.episodeDepthTwoPercent(aiPercent),
            false,
            levels.missPercent(aiPercent),
            levels.attackPercent(aiPercent),
            levels.defensiveMoves(aiPercent, risk, boardType.cols()),
            // The chance to pass over its own win is the agent's perfectPlayPercent.
            levels.ownWinMissPercent(aiPercent),
            0,
        )
    }

    override fun isChallengeMode(): Boolean = true
    /**
     * Aligns of length 4 or more report the miss percent; shorter aligns report the blunder
     * percent.
     */
    override fun getBlunderCount(): Int = if (alignType().alignLength() >= 4)
        ChallengeLevels.missPercent(aiPercent) else ChallengeLevels.blunderPercent(aiPercent)
    /**
     * Locale.ROOT keeps the lowercased tier name independent of the device locale.
     */
    override fun getDifficultyName(): String = specLazy.value.tier.name.lowercase(Locale.ROOT)
    override fun getGameType(): String = "computer_challenge"
    override fun getExtraAnalytics(): String = ";lvl=${currentLevel()};ai=$aiPercent"

    override fun createNextGameIntent(): Intent {
        // A win moves to the next level, capped at 200, so winning level 200 replays 200. A draw
        // or a loss repeats the current level.
        val nextLevel = if (gameController?.gameResult == GameResult.PLAYER_ONE_WON)
            min(currentLevel() + 1, 200)
        else currentLevel()
        val intent = Intent(this, TicTacToeChallengeGamePlayActivity::class.java)
        intent.putExtra("extra_challenge_level", nextLevel)
        // A draw, or a missing controller, falls through to "retry".
        val source = when (gameController?.gameResult) {
            GameResult.PLAYER_ONE_WON -> "next"
            GameResult.PLAYER_TWO_WON -> "restart"
            else                      -> "retry"
        }
        intent.putExtra("extra_challenge_source", source)
        intent.putExtra("extra_challenge_retry_count", retryCount)
        intent.putExtra("extra_challenge_success_count", successCount)
        return intent
    }

    override fun onBoardCreated() {
        // The start event is logged once, however many times the board is created.
        if (startLogged) return
        startLogged = true
        // The level counts as a replay when progress is already past it: with a marker of 12,
        // level 7 is a replay and level 12 is new.
        isReplay = ChallengeLevels.progressMarker() > currentLevel()
        val spec = specLazy.value
        val source = sourceLazy.value
        GameAnalytics.instance.logEvent(
            EventFormatter.buildBundle(
                status = "start",
                screenId = spec.variant.key.trimEnd('_'),
                type = source,
                subType = EventFormatter.levelKey(spec.level),
                detail = if (isReplay) "replay" else "new",
                placement = EventFormatter.tierKey(aiPercent, spec.tier)
            ),
            "challenge_start"
        )
    }

    override fun showResultMessage(result: String, isPlayerOneWon: Boolean) {
        if (finished) return
        finished = true
        // attempt is taken before onLevelFinished runs and is null on replays. A null attempt
        // drops the "_a" suffix and the ";att=" field below.
        val attempt = if (isReplay) null else ChallengeLevels.frontierAttemptCount() + 1
        ChallengeLevels.onLevelFinished(currentLevel(), isPlayerOneWon, pendingAction)
        val spec = specLazy.value
        val source = sourceLazy.value
        // Whole seconds, truncated: 59999 ms gives 59.
        val durationSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000L
        // Read after onLevelFinished has run for this result.
        val frontier = ChallengeLevels.progressMarker()
        GameAnalytics.instance.logEvent(
            EventFormatter.buildBundle(
                status = result,
                screenId = GameAnalytics.stripTrailingUnderscores(spec.variant),
                type = if (attempt == null) EventFormatter.levelKey(spec.level) else "${EventFormatter.levelKey(spec.level)}_a$attempt",
                subType = EventFormatter.levelKey(spec.level),
                detail = if (isReplay) "replay" else "new",
                placement = "${EventFormatter.tierKey(aiPercent, spec.tier)};undo=$pendingAction;dur=${GameAnalytics.formatDurationBucket(durationSeconds)};front=$frontier${if (attempt == null) "" else ";att=$attempt"};src=$source"
            ),
            "challenge_result"
        )
    }

    override fun handleAction(action: Int) {
        // Action 2 leaves through finishWithAd with mode 1.
        if (action == 2) {
            finishWithAd(1, "AGF_CH")
            return
        }
        if (action == 3) {
            // Count wins and retries since the last ad to decide whether one is due now
            val isWin = gameController?.gameResult == GameResult.PLAYER_ONE_WON
            // A win makes an ad due when retries plus wins reach 2, and it resets retries to 0. A
            // loss or draw makes an ad due at the third retry. With retryCount 1 and successCount
            // 0, a win gives 1 + 1 = 2, so an ad is due and the counters become 0 and 1.
            val outcome = if (isWin) {
                val nextSuccess = successCount + 1
                ChallengeOutcome(retryCount + nextSuccess >= 2, 0, nextSuccess)
            } else {
                val nextRetry = retryCount + 1
                ChallengeOutcome(nextRetry >= 3, nextRetry, successCount)
            }
            retryCount = outcome.retryCount
            successCount = outcome.successCount
            // The counters are reset only when the ad is actually shown. If no interstitial is
            // ready, they keep accumulating instead.
            if (outcome.showAd && getAdManager().isInterstitialReady(AdPlacement.GAME_FINISH)) {
                retryCount = NO_VALUE
                successCount = NO_VALUE
                finishWithAd(4, "AGF_CH")
                return
            }
            // Without an ad, the game goes on as action 4, which is handled by the superclass.
            handleAction(4)
            return
        }
        // Every other action is handled by the superclass.
        super.handleAction(action)
    }
}
