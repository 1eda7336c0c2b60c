/*
 * Defines a fixed 200-level challenge campaign and decides how strong the computer opponent plays
 * on each try. Each level's board variant, AI-percent band, tier and optional retry slabs come
 * from TABLE, looked up by position through spec. After a game, onLevelFinished either adds a
 * failed attempt in the "pref_table" shared preferences or, on a win, saves a struggle grade,
 * resets that counter, claims any reward and advances the frontier kept as JSON in the SDK game
 * data. effectiveAiPercent reads the counter and grade back to pick the next AI percent, moving to
 * a shrinking rescue band after repeated losses.
 */
package com.selrivio.tictactoe.model

import android.content.Context
import android.util.Log
import com.selrivio.tictactoe.SelriVioApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selrivio.SelriVioSDK
import unnamed.ChallengeLogger
import unnamed.PrefUtils
import unnamed.clampScaled
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * The campaign of [ChallengeLevels.TOTAL] challenge levels. Progress is the next level to play
 * (default 1), stored under [GAME_DATA_KEY_CHALLENGE_LEVEL] in the user game data and merged into it
 * rather than overwriting it.
 */
object ChallengeLevels {
    /**
     * TABLE has exactly this many rows and spec indexes it by level - 1, so this value and the
     * table must change together; TOTAL + 1 is the progress value meaning every level is won.
     */
    const val TOTAL = 200

    /** Product id for checkpoint rewards granted at every 5th level. see [rewardProductIdFor]. */
    const val REWARD_PRODUCT_CHECKPOINT = "challenge_checkpoint_reward"

    /** Product id for the level-200 finale reward. see [rewardProductIdFor] */
    const val REWARD_PRODUCT_FINALE = "challenge_finale_reward"

    /** Highest rescue floor on boards wider than 4 columns. */
    private const val RESCUE_FLOOR_MAX_D = 25

    /** Highest rescue floor on boards at most 4 columns wide. */
    private const val SMALL_BOARD_RESCUE_FLOOR_MAX_D = 15

    /** Failed attempts from which, past the level's retry slabs, the rescue band is used. */
    private const val RESCUE_START_FAILS = 2

    /** Losses over which the rescue ceiling steps down toward the floor. */
    private const val RESCUE_CONVERGE_LOSSES = 3

    /**
     * Failed attempts or undos at or above this mark a win as STRUGGLED.
     */
    private const val STRUGGLE_THRESHOLD = 2

    /**
     * JSON key inside the SDK game data; mergedGameData writes only this property, so other keys
     * in that data survive a save.
     */
    private const val GAME_DATA_KEY_CHALLENGE_LEVEL = "challengeLevel"
    /**
     * Lower bound for rescueFloor, so a rescue band never goes under 5 percent; also passed as
     * maxValue to clampScaled in attackPercent.
     */
    private const val MIN_AI_PERCENT = 5
    /**
     * Row order must match the level numbers, because spec reads TABLE[level - 1] and ignores the
     * level field for lookup. Retry slab i is used after i + 1 failed attempts. For level 14, the
     * first retry draws from 26..44, the second from 11..29, and from the third on the rescue band
     * applies. Rows without slabs go straight from their own band to the rescue band.
     */
    private val TABLE: List<ChallengeLevelSpec> = listOf(
        row(1, GameVariant.THREE_X_THREE_ALIGN_THREE, 5, 15, ChallengeTier.EASY),
        row(2, GameVariant.THREE_X_THREE_ALIGN_THREE, 18, 28, ChallengeTier.EASY),
        row(3, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 5, 15, ChallengeTier.EASY),
        row(4, GameVariant.THREE_X_THREE_ALIGN_THREE, 6, 16, ChallengeTier.EASY),
        row(5, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 5, 15, ChallengeTier.EASY),
        row(6, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 17, 27, ChallengeTier.EASY),
        row(7, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 21, 31, ChallengeTier.EASY),
        row(8, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 5, 15, ChallengeTier.EASY),
        row(9, GameVariant.THREE_X_THREE_ALIGN_THREE, 18, 28, ChallengeTier.EASY),
        row(10, GameVariant.SIX_X_SIX_ALIGN_FOUR, 30, 40, ChallengeTier.EASY),
        row(11, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 17, 27, ChallengeTier.EASY),
        row(12, GameVariant.SIX_X_SIX_ALIGN_FOUR, 17, 27, ChallengeTier.EASY),
        row(13, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 9, 19, ChallengeTier.EASY),
        row(14, GameVariant.SIX_X_SIX_ALIGN_FOUR, 41, 51, ChallengeTier.MEDIUM, listOf(26..44, 11..29)),
        row(15, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 45, 55, ChallengeTier.MEDIUM, listOf(30..48, 15..33)),
        row(16, GameVariant.THREE_X_THREE_ALIGN_THREE, 6, 16, ChallengeTier.EASY),
        row(17, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 21, 31, ChallengeTier.EASY),
        row(18, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 57, 67, ChallengeTier.MEDIUM, listOf(42..60, 27..45)),
        row(19, GameVariant.SIX_X_SIX_ALIGN_FOUR, 48, 58, ChallengeTier.MEDIUM, listOf(33..51, 18..36)),
        row(20, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 60, 70, ChallengeTier.MEDIUM, listOf(45..63, 30..48)),
        row(21, GameVariant.SIX_X_SIX_ALIGN_FOUR, 5, 15, ChallengeTier.EASY),
        row(22, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 44, 54, ChallengeTier.MEDIUM, listOf(29..47, 14..32)),
        row(23, GameVariant.THREE_X_THREE_ALIGN_THREE, 19, 29, ChallengeTier.EASY),
        row(24, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(25, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 13, 23, ChallengeTier.EASY),
        row(26, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 49, 59, ChallengeTier.MEDIUM, listOf(34..52, 19..37)),
        row(27, GameVariant.SIX_X_SIX_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(28, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 25, 35, ChallengeTier.EASY),
        row(29, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 41, 51, ChallengeTier.MEDIUM),
        row(30, GameVariant.SIX_X_SIX_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(31, GameVariant.THREE_X_THREE_ALIGN_THREE, 7, 17, ChallengeTier.EASY),
        row(32, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 48, 58, ChallengeTier.MEDIUM, listOf(33..51, 18..36)),
        row(33, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 41, 51, ChallengeTier.MEDIUM, listOf(26..44)),
        row(34, GameVariant.SIX_X_SIX_ALIGN_FOUR, 5, 15, ChallengeTier.EASY),
        row(35, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 16, 26, ChallengeTier.EASY),
        row(36, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 52, 62, ChallengeTier.MEDIUM, listOf(37..55, 22..40)),
        row(37, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 80, 90, ChallengeTier.HARD, listOf(65..83, 50..68)),
        row(38, GameVariant.THREE_X_THREE_ALIGN_THREE, 19, 29, ChallengeTier.EASY),
        row(39, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 41, 51, ChallengeTier.MEDIUM),
        row(40, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 80, 90, ChallengeTier.HARD, listOf(65..83, 50..68)),
        row(41, GameVariant.SIX_X_SIX_ALIGN_FOUR, 22, 32, ChallengeTier.EASY),
        row(42, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 49, 59, ChallengeTier.MEDIUM, listOf(34..52, 19..37)),
        row(43, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 5, 15, ChallengeTier.EASY),
        row(44, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 48, 58, ChallengeTier.MEDIUM, listOf(33..51)),
        row(45, GameVariant.THREE_X_THREE_ALIGN_THREE, 7, 17, ChallengeTier.EASY),
        row(46, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(47, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 15, 25, ChallengeTier.EASY),
        row(48, GameVariant.SIX_X_SIX_ALIGN_FOUR, 42, 52, ChallengeTier.MEDIUM),
        row(49, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 41, 51, ChallengeTier.MEDIUM, listOf(26..44)),
        row(50, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(51, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 17, 27, ChallengeTier.EASY),
        row(52, GameVariant.THREE_X_THREE_ALIGN_THREE, 21, 31, ChallengeTier.EASY),
        row(53, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 54, 64, ChallengeTier.MEDIUM, listOf(39..57, 24..42)),
        row(54, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(55, GameVariant.SIX_X_SIX_ALIGN_FIVE, 21, 31, ChallengeTier.EASY),
        row(56, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 49, 59, ChallengeTier.MEDIUM, listOf(34..52)),
        row(57, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(58, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 29, 39, ChallengeTier.EASY),
        row(59, GameVariant.THREE_X_THREE_ALIGN_THREE, 9, 19, ChallengeTier.EASY),
        row(60, GameVariant.NINE_X_NINE_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(61, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 18, 28, ChallengeTier.EASY),
        row(62, GameVariant.NINE_X_NINE_ALIGN_FOUR, 41, 51, ChallengeTier.MEDIUM),
        row(63, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(64, GameVariant.NINE_X_NINE_ALIGN_FOUR, 13, 23, ChallengeTier.EASY),
        row(65, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 57, 67, ChallengeTier.MEDIUM),
        row(66, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 5, 15, ChallengeTier.EASY),
        row(67, GameVariant.NINE_X_NINE_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(68, GameVariant.SEVEN_X_SEVEN_ALIGN_FOUR, 30, 40, ChallengeTier.EASY),
        row(69, GameVariant.THREE_X_THREE_ALIGN_THREE, 25, 35, ChallengeTier.EASY),
        row(70, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 76, 86, ChallengeTier.HARD, listOf(61..79, 46..64)),
        row(71, GameVariant.NINE_X_NINE_ALIGN_FOUR, 25, 35, ChallengeTier.EASY),
        row(72, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 83, 93, ChallengeTier.HARD),
        row(73, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 17, 27, ChallengeTier.EASY),
        row(74, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 49, 59, ChallengeTier.MEDIUM),
        row(75, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 60, 70, ChallengeTier.MEDIUM),
        row(76, GameVariant.THREE_X_THREE_ALIGN_THREE, 13, 23, ChallengeTier.EASY),
        row(77, GameVariant.SIX_X_SIX_ALIGN_FIVE, 12, 22, ChallengeTier.EASY),
        row(78, GameVariant.NINE_X_NINE_ALIGN_FOUR, 53, 63, ChallengeTier.MEDIUM),
        row(79, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 47, 57, ChallengeTier.MEDIUM),
        row(80, GameVariant.TEN_X_TEN_ALIGN_FOUR, 90, 100, ChallengeTier.HARD),
        row(81, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 23, 33, ChallengeTier.EASY),
        row(82, GameVariant.TEN_X_TEN_ALIGN_FOUR, 59, 69, ChallengeTier.MEDIUM),
        row(83, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 45, 55, ChallengeTier.MEDIUM),
        row(84, GameVariant.TEN_X_TEN_ALIGN_FOUR, 79, 89, ChallengeTier.HARD),
        row(85, GameVariant.NINE_X_NINE_ALIGN_FOUR, 9, 19, ChallengeTier.EASY),
        row(86, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 56, 66, ChallengeTier.MEDIUM),
        row(87, GameVariant.EIGHT_X_EIGHT_ALIGN_FOUR, 83, 93, ChallengeTier.HARD, listOf(68..86, 53..71)),
        row(88, GameVariant.THREE_X_THREE_ALIGN_THREE, 28, 38, ChallengeTier.EASY),
        row(89, GameVariant.SIX_X_SIX_ALIGN_FIVE, 51, 61, ChallengeTier.MEDIUM),
        row(90, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FOUR, 90, 100, ChallengeTier.HARD),
        row(91, GameVariant.TEN_X_TEN_ALIGN_FOUR, 15, 25, ChallengeTier.EASY),
        row(92, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FOUR, 62, 72, ChallengeTier.MEDIUM),
        row(93, GameVariant.NINE_X_NINE_ALIGN_FOUR, 78, 88, ChallengeTier.HARD),
        row(94, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FOUR, 27, 37, ChallengeTier.EASY),
        row(95, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 43, 53, ChallengeTier.MEDIUM),
        row(96, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 54, 64, ChallengeTier.MEDIUM),
        row(97, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 86, 96, ChallengeTier.HARD),
        row(98, GameVariant.TEN_X_TEN_ALIGN_FOUR, 27, 37, ChallengeTier.EASY),
        row(99, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 44, 54, ChallengeTier.MEDIUM),
        row(100, GameVariant.NINE_X_NINE_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(101, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FOUR, 15, 25, ChallengeTier.EASY),
        row(102, GameVariant.THREE_X_THREE_ALIGN_THREE, 41, 51, ChallengeTier.MEDIUM),
        row(103, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 14, 24, ChallengeTier.EASY),
        row(104, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 46, 56, ChallengeTier.MEDIUM),
        row(105, GameVariant.TEN_X_TEN_ALIGN_FIVE, 57, 67, ChallengeTier.MEDIUM),
        row(106, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 80, 90, ChallengeTier.HARD),
        row(107, GameVariant.NINE_X_NINE_ALIGN_FIVE, 25, 35, ChallengeTier.EASY),
        row(108, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FOUR, 52, 62, ChallengeTier.MEDIUM),
        row(109, GameVariant.SIX_X_SIX_ALIGN_SIX, 30, 40, ChallengeTier.EASY, listOf(15..33, 5..23)),
        row(110, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(111, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 11, 21, ChallengeTier.EASY),
        row(112, GameVariant.TEN_X_TEN_ALIGN_FIVE, 45, 55, ChallengeTier.MEDIUM),
        row(113, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 56, 66, ChallengeTier.MEDIUM),
        row(114, GameVariant.NINE_X_NINE_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(115, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE, 23, 33, ChallengeTier.EASY),
        row(116, GameVariant.THREE_X_THREE_ALIGN_THREE, 29, 39, ChallengeTier.EASY),
        row(117, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 77, 87, ChallengeTier.HARD),
        row(118, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 17, 27, ChallengeTier.EASY),
        row(119, GameVariant.TEN_X_TEN_ALIGN_FIVE, 61, 71, ChallengeTier.MEDIUM),
        row(120, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 90, 100, ChallengeTier.HARD),
        row(121, GameVariant.NINE_X_NINE_ALIGN_FIVE, 29, 39, ChallengeTier.EASY),
        row(122, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE, 48, 58, ChallengeTier.MEDIUM),
        row(123, GameVariant.SIX_X_SIX_ALIGN_SIX, 22, 32, ChallengeTier.EASY, listOf(7..25)),
        row(124, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 10, 20, ChallengeTier.EASY),
        row(125, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 44, 54, ChallengeTier.MEDIUM),
        row(126, GameVariant.TEN_X_TEN_ALIGN_FIVE, 49, 59, ChallengeTier.MEDIUM),
        row(127, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 78, 88, ChallengeTier.HARD),
        row(128, GameVariant.NINE_X_NINE_ALIGN_FIVE, 17, 27, ChallengeTier.EASY),
        row(129, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE, 65, 75, ChallengeTier.MEDIUM),
        row(130, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 90, 100, ChallengeTier.HARD),
        row(131, GameVariant.THREE_X_THREE_ALIGN_THREE, 16, 26, ChallengeTier.EASY),
        row(132, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 80, 90, ChallengeTier.HARD),
        row(133, GameVariant.TEN_X_TEN_ALIGN_FIVE, 27, 37, ChallengeTier.EASY),
        row(134, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 46, 56, ChallengeTier.MEDIUM),
        row(135, GameVariant.NINE_X_NINE_ALIGN_SIX, 57, 67, ChallengeTier.MEDIUM),
        row(136, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE, 80, 90, ChallengeTier.HARD),
        row(137, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 13, 23, ChallengeTier.EASY),
        row(138, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 56, 66, ChallengeTier.MEDIUM),
        row(139, GameVariant.SIX_X_SIX_ALIGN_SIX, 30, 40, ChallengeTier.EASY, listOf(15..33, 5..23)),
        row(140, GameVariant.TEN_X_TEN_ALIGN_SIX, 90, 100, ChallengeTier.HARD),
        row(141, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 25, 35, ChallengeTier.EASY),
        row(142, GameVariant.NINE_X_NINE_ALIGN_SIX, 45, 55, ChallengeTier.MEDIUM),
        row(143, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE, 60, 70, ChallengeTier.MEDIUM),
        row(144, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 55, 65, ChallengeTier.MEDIUM),
        row(145, GameVariant.THREE_X_THREE_ALIGN_THREE, 28, 38, ChallengeTier.EASY),
        row(146, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 65, 75, ChallengeTier.MEDIUM),
        row(147, GameVariant.TEN_X_TEN_ALIGN_SIX, 78, 88, ChallengeTier.HARD),
        row(148, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 13, 23, ChallengeTier.EASY),
        row(149, GameVariant.NINE_X_NINE_ALIGN_SIX, 57, 67, ChallengeTier.MEDIUM),
        row(150, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 90, 100, ChallengeTier.HARD),
        row(151, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 12, 22, ChallengeTier.EASY),
        row(152, GameVariant.SIX_X_SIX_ALIGN_SIX, 22, 32, ChallengeTier.EASY, listOf(7..25)),
        row(153, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 85, 95, ChallengeTier.HARD),
        row(154, GameVariant.TEN_X_TEN_ALIGN_SIX, 23, 33, ChallengeTier.EASY),
        row(155, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 53, 63, ChallengeTier.MEDIUM),
        row(156, GameVariant.NINE_X_NINE_ALIGN_SIX, 45, 55, ChallengeTier.MEDIUM),
        row(157, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 78, 88, ChallengeTier.HARD),
        row(158, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 18, 28, ChallengeTier.EASY),
        row(159, GameVariant.THREE_X_THREE_ALIGN_THREE, 51, 61, ChallengeTier.MEDIUM),
        row(160, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(161, GameVariant.TEN_X_TEN_ALIGN_SIX, 11, 21, ChallengeTier.EASY),
        row(162, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 80, 90, ChallengeTier.HARD),
        row(163, GameVariant.NINE_X_NINE_ALIGN_SIX, 15, 25, ChallengeTier.EASY),
        row(164, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 62, 72, ChallengeTier.MEDIUM),
        row(165, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 56, 66, ChallengeTier.MEDIUM),
        row(166, GameVariant.SIX_X_SIX_ALIGN_FIVE, 88, 98, ChallengeTier.HARD),
        row(167, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 27, 37, ChallengeTier.EASY),
        row(168, GameVariant.TEN_X_TEN_ALIGN_SIX, 65, 75, ChallengeTier.MEDIUM),
        row(169, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 49, 59, ChallengeTier.MEDIUM),
        row(170, GameVariant.NINE_X_NINE_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(171, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 21, 31, ChallengeTier.EASY),
        row(172, GameVariant.FIVE_X_FIVE_ALIGN_FOUR, 60, 70, ChallengeTier.MEDIUM),
        row(173, GameVariant.THREE_X_THREE_ALIGN_THREE, 63, 73, ChallengeTier.MEDIUM),
        row(174, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 84, 94, ChallengeTier.HARD),
        row(175, GameVariant.TEN_X_TEN_ALIGN_FOUR, 30, 40, ChallengeTier.EASY),
        row(176, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 65, 75, ChallengeTier.MEDIUM),
        row(177, GameVariant.NINE_X_NINE_ALIGN_SIX, 78, 88, ChallengeTier.HARD),
        row(178, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 9, 19, ChallengeTier.EASY),
        row(179, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 44, 54, ChallengeTier.MEDIUM),
        row(180, GameVariant.TEN_X_TEN_ALIGN_SIX, 90, 100, ChallengeTier.HARD),
        row(181, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 25, 35, ChallengeTier.EASY),
        row(182, GameVariant.TEN_X_TEN_ALIGN_FIVE, 63, 73, ChallengeTier.MEDIUM),
        row(183, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 83, 93, ChallengeTier.HARD),
        row(184, GameVariant.NINE_X_NINE_ALIGN_FIVE, 20, 30, ChallengeTier.EASY),
        row(185, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FOUR, 58, 68, ChallengeTier.MEDIUM),
        row(186, GameVariant.FIVE_X_FIVE_ALIGN_FIVE, 48, 58, ChallengeTier.MEDIUM),
        row(187, GameVariant.THREE_X_THREE_ALIGN_THREE, 50, 60, ChallengeTier.MEDIUM),
        row(188, GameVariant.SEVEN_X_SEVEN_ALIGN_FIVE, 13, 23, ChallengeTier.EASY),
        row(189, GameVariant.TEN_X_TEN_ALIGN_SIX, 51, 61, ChallengeTier.MEDIUM),
        row(190, GameVariant.EIGHT_X_EIGHT_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(191, GameVariant.NINE_X_NINE_ALIGN_SIX, 8, 18, ChallengeTier.EASY),
        row(192, GameVariant.ELEVEN_X_ELEVEN_ALIGN_FIVE, 90, 100, ChallengeTier.HARD),
        row(193, GameVariant.FOUR_X_FOUR_ALIGN_FOUR, 29, 39, ChallengeTier.EASY),
        row(194, GameVariant.SIX_X_SIX_ALIGN_FIVE, 56, 66, ChallengeTier.MEDIUM),
        row(195, GameVariant.SEVEN_X_SEVEN_ALIGN_SIX, 65, 75, ChallengeTier.MEDIUM),
        row(196, GameVariant.TEN_X_TEN_ALIGN_FOUR, 87, 97, ChallengeTier.HARD),
        row(197, GameVariant.EIGHT_X_EIGHT_ALIGN_SIX, 24, 34, ChallengeTier.EASY),
        row(198, GameVariant.NINE_X_NINE_ALIGN_FOUR, 53, 63, ChallengeTier.MEDIUM),
        row(199, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 64, 74, ChallengeTier.MEDIUM),
        row(200, GameVariant.ELEVEN_X_ELEVEN_ALIGN_SIX, 95, 100, ChallengeTier.HARD),
    )

    /**
     * Builds one table row; retrySlabs defaults to empty, so such a level has no per-try slabs.
     */
    private fun row(
        level: Int, variant: GameVariant, lo: Int, hi: Int, tier: ChallengeTier,
        retrySlabs: List<IntRange> = emptyList(),
    ): ChallengeLevelSpec = ChallengeLevelSpec(level, variant, lo, hi, tier, retrySlabs)

    /**
     * Zero, negative levels and levels past the frontier are locked; once every level is won,
     * unlockedLevel is capped at TOTAL, so all 200 levels count as unlocked.
     */
    fun isUnlocked(level: Int): Boolean = level in 1..unlockedLevel()

    /** Next level to play, or 201 once all [TOTAL] levels are won; read from the user game data. */
    fun progressMarker(): Int {
        // Missing, blank, malformed or out-of-range game data falls back to level 1, so a fresh
        // user starts at the first level.
        val level =
            parseChallengeLevelFromGameData(SelriVioSDK.getInstance().gameData()) ?: 1
        return level.coerceIn(1, TOTAL + 1)
    }

    /** Stores [level] as the frontier unless the game data already holds a later one. */
    private fun saveFrontier(level: Int, syncWithBackend: Boolean) {
        // Reads the current game data first so the write can be skipped when the stored frontier
        // is already at or past level, which keeps progress from moving backwards.
        val sdk = SelriVioSDK.getInstance()
        val current = sdk.gameData()
        val known = parseChallengeLevelFromGameData(current)
        if (known == null || known < level) {
            sdk.saveGameData(mergedGameData(current, level), syncWithBackend)
        }
        // The upload runs whenever sync is requested, even if no new value was written above.
        if (syncWithBackend) sdk.upSyncUser()
    }

    /**
     * Pushes the user to the backend without changing the locally stored level.
     */
    fun syncFrontierWithUserGameData() {
        SelriVioSDK.getInstance().upSyncUser()
    }

    /**
     * Returns the internal table list itself, not a copy made here.
     */
    fun specs(): List<ChallengeLevelSpec> = TABLE

    /**
     * Falls as the AI gets stronger, using integer division: aiPercent 5 gives 82 - 3 = 79, 50
     * gives 82 - 38 = 44, and 100 gives 6.
     */
    fun blunderPercent(aiPercent: Int): Int = (82 - (aiPercent * 76) / 100)
    fun computerFirstPercent(aiPercent: Int): Int = clampScaled(
        aiPercent, fromAi = 4, toAi = 10, maxValue = 10)

    /**
     * maxMoves grows with the alignment length plus one extra move per 50 AI points; for aiPercent
     * 100 and alignLength 4 it is 2 + 6 = 8. Boards of size 6 or more always get this maximum.
     */
    fun defensiveMoves(aiPercent: Int, alignLength: Int, boardSize: Int): Int {
        val maxMoves = aiPercent / 50 + (alignLength + 2)
        if (boardSize >= 6) return maxMoves
        // Smaller boards scale with half the cell count instead. On 5x5 at aiPercent 80, halfCells
        // is 12 and (48 + 15) * 12 / 100 = 7, capped at maxMoves 1 + 6 = 7. On 3x3 at aiPercent 50
        // it is 45 * 4 / 100 = 1, and the result never drops below 1.
        val halfCells = boardSize * boardSize / 2
        return ((aiPercent * 60 / 100 + 15) * halfCells / 100).coerceIn(1, maxMoves)
    }

    /**
     * The grade is stored as an enum ordinal, so reordering Struggle changes the meaning of values
     * already saved. A read failure or an ordinal with no matching constant yields NORMAL.
     */
    private fun storedStruggle(): Struggle {
        val applicationContext = SelriVioApplication.appContext().applicationContext
        val ordinal = try {
            applicationContext.getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                .getInt("PREF_CHALLENGE_STRUGGLE", Struggle.NORMAL.ordinal)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(PrefUtils::class.java.simpleName, "", e)
            Struggle.NORMAL.ordinal
        }
        return Struggle.values().getOrElse(ordinal) { Struggle.NORMAL }
    }

    /**
     * Never below 20: aiPercent 50 gives 50, while aiPercent 90 gives max(20, 10) = 20.
     */
    fun hardBlunderPercent(aiPercent: Int): Int = max(20, 100 - aiPercent)
    /**
     * Clamped at zero: aiPercent 20 gives 48 - 24 = 24, and aiPercent 40 or above gives 0.
     */
    fun ownWinMissPercent(aiPercent: Int): Int =
        (48 - (aiPercent * 120) / 100).let { if (it < 0) 0 else it }

    fun attackPercent(aiPercent: Int): Int = clampScaled(
        aiPercent, fromAi = 95, toAi = 100, maxValue = MIN_AI_PERCENT)

    /**
     * How far the rescue floor sits below a level's low bound: falls linearly from
     * [EARLY_DROP_PP] at level 1 to [LATE_DROP_PP] at [TOTAL].
     */
    fun dropPP(level: Int): Int =
        EARLY_DROP_PP - (level - 1) * (EARLY_DROP_PP - LATE_DROP_PP) / (TOTAL - 1)

    /**
     * AI percent for [level] after [attempts] failed tries: the level's retry slab for that try when it
     * has one, else the rescue band from [RESCUE_START_FAILS] failures on, else a pick from the level's band.
     */
    fun effectiveAiPercent(
        level: Int, attempts: Int, struggle: Struggle, random: Random,
    ): Int {
        // spec throws for a level outside 1..TOTAL, so this method has the same precondition.
        val spec = spec(level)
        // Slab index is attempts - 1, so zero attempts (index -1) and attempts past the last slab
        // find nothing. The draw is uniform and inclusive: for 26..44 it is nextInt(19) + 26.
        spec.retrySlabs.getOrNull(attempts - 1)?.let { return random.nextInt(it.last - it.first + 1) + it.first }
        // Reached only when no slab matched. A level with two slabs therefore enters the rescue
        // band at its third failure, a level with one slab at its second, and a level with no
        // slabs also at its second.
        return if (attempts >= RESCUE_START_FAILS) {
            // Passes attempts - 1, and rescueCeil subtracts one more, so at two failures the
            // ceiling is still lo. For level 29 (lo 41, floor 14), the band is 14..41 at two
            // failures, 14..32 at three, 14..23 at four, and 14..19 from five on.
            retryAiPercent(level, spec.aiPercentLo, attempts - 1, random)
        } else {
            // Zero or one failure with no slab uses the level's own band, shaped by the struggle
            // grade from the last won level.
            pickInRange(spec.aiPercentLo, spec.aiPercentHi, struggle, random)
        }
    }

    /** [effectiveAiPercent] with the stored failed attempts (frontier level only) and struggle. */
    fun effectiveAiPercent(level: Int): Int =
        effectiveAiPercent(level, if (level == unlockedLevel()) frontierAttempts() else 0, storedStruggle(), Random)

    /**
     * Upper end of the rescue band: steps from [lo] toward the floor over [RESCUE_CONVERGE_LOSSES]
     * losses, but never below the floor + 5 (or [lo] when that is lower).
     */
    fun rescueCeil(level: Int, lo: Int, attempts: Int): Int {
        val floor = rescueFloor(level, lo)
        // Steps are attempts - 1 clamped to 0..3, and integer division comes after the
        // multiplication. For level 200 (lo 95, floor 25), one step gives 95 - 70 / 3 = 72, and
        // three steps give 25, lifted to min(30, 95) = 30. This keeps a five-point window above
        // the floor once it has converged.
        val settled = (lo - (lo - floor) * (attempts - 1).coerceIn(0, RESCUE_CONVERGE_LOSSES) / RESCUE_CONVERGE_LOSSES)
            .coerceAtLeast(min(floor + 5, lo))
        return settled
    }

    /**
     * Public read of the same failed-attempt counter that effectiveAiPercent uses for the frontier
     * level.
     */
    fun frontierAttemptCount(): Int = frontierAttempts()

    /** Lowest AI percent the rescue band reaches for [level] with low bound [lo]. */
    fun rescueFloor(level: Int, lo: Int): Int =
        (lo - dropPP(level)).coerceAtLeast(MIN_AI_PERCENT).coerceAtMost(rescueFloorMaxD(level))

    /**
     * The cap applies after MIN_AI_PERCENT, so a high lo is pulled down to it. Level 200 has lo 95
     * and a drop of 5, which gives 90, capped to 25 on the wide board. A board of at most 4
     * columns is capped at 15 instead.
     */
    private fun rescueFloorMaxD(level: Int): Int =
        if (spec(level).variant.boardType().cols() <= 4) SMALL_BOARD_RESCUE_FLOOR_MAX_D else RESCUE_FLOOR_MAX_D

    /**
     * The attempts passed in here are one less than the stored failure count, as supplied by
     * effectiveAiPercent.
     */
    fun retryAiPercent(level: Int, lo: Int, attempts: Int, random: Random): Int {
        val floor = rescueFloor(level, lo)
        val ceil = rescueCeil(level, lo, attempts)
        // Happens when lo is at or below the floor. At level 1, lo 5 gives floor max(5 - 30, 5) =
        // 5 and ceiling 5, so the rescue band always returns 5.
        if (ceil <= floor) return floor
        // Uniform and inclusive over floor..ceil.
        return random.nextInt(ceil - floor + 1) + floor
    }

    /** Claims the queued rewards again; the ones still refused stay queued. */
    fun retryPendingRewards() {
        // Pending levels come back sorted and without duplicates from parsePendingRewardLevels.
        val pending = pendingRewardLevels()
        if (pending.isEmpty()) return
        // The filter makes one claim call per pending level and keeps only the refused ones. A
        // level with no reward product returns false here, so it leaves the queue without any
        // claim.
        val stillPending = pending.filter { level ->
            val productId = rewardProductIdFor(level) ?: return@filter false
            !SelriVioSDK.getInstance().claimRewardProduct(productId, "challenge_level_$level")
        }
        // The shortened queue is saved before logging, so a failure in logging cannot requeue
        // levels that were already granted.
        savePendingRewardLevels(stillPending)
        // Levels that left the queue and have a product id were granted on this pass and are
        // logged with the remaining queue size.
        pending.filterNot(stillPending::contains).forEach {
            val productId = rewardProductIdFor(it)
            if (productId != null) {
                ChallengeLogger.logEvent(spec(it), "retry_granted", productId, stillPending.size)
            }
        }
    }

    /** Reward product id for clearing [level], or null when the level has no reward. */
    fun rewardProductIdFor(level: Int): String? = when {
        // Checked before the multiple-of-5 rule, so level 200 gets the finale product even though
        // it is also divisible by 5.
        level == TOTAL -> REWARD_PRODUCT_FINALE
        // Levels 5, 10, ... 195 get the checkpoint product; every other level returns null.
        level % 5 == 0 -> REWARD_PRODUCT_CHECKPOINT
        else -> null
    }

    /**
     * Claims [level]'s reward now, or queues it for [retryPendingRewards] when the claim fails.
     */
    private fun claimRewardFor(level: Int) {
        // Levels without a reward return here and never touch the pending queue.
        val productId = rewardProductIdFor(level) ?: return
        // The claim reference "challenge_level_N" is the same one retryPendingRewards uses, so a
        // later retry names the same level.
        if (SelriVioSDK.getInstance().claimRewardProduct(productId, "challenge_level_$level")) {
            ChallengeLogger.logEvent(spec(level), "granted", productId, pendingRewardLevels().size)
        } else {
            // the same level is queued only once
            val next = pendingRewardLevels()
            // If the level is already queued, the list is saved unchanged.
            val updated = if (level in next) next else next + level
            savePendingRewardLevels(updated)
            ChallengeLogger.logEvent(spec(level), "queued", productId, updated.size)
        }
    }

    /** Highest playable level: the progress marker capped at [TOTAL]. */
    fun unlockedLevel(): Int = progressMarker().coerceAtMost(TOTAL)

    /**
     * Three steps: up to 40 gives 45, 41 to 75 gives 25, and above 75 gives 20.
     */
    fun episodeDepthTwoPercent(aiPercent: Int): Int = when {
        aiPercent <= 40 -> 45
        aiPercent <= 75 -> 25
        else -> 20
    }

    private fun pendingRewardLevels(): List<Int> {
        val context = SelriVioApplication.appContext()
        // Stays empty when the key is missing, empty or unreadable; parsing "" yields an empty
        // list, because its single piece is not a number.
        var csv = ""
        try {
            val stored = context.getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                .getString("PREF_CHALLENGE_PENDING_REWARDS", "")
            if (!stored.isNullOrEmpty()) {
                csv = stored
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(PrefUtils::class.java.simpleName, "", e)
        }
        return parsePendingRewardLevels(csv)
    }

    /**
     * Writes the queue as comma-separated numbers, the format parsePendingRewardLevels reads back.
     */
    private fun savePendingRewardLevels(levels: List<Int>) {
        val context = SelriVioApplication.appContext()
        val csv = levels.joinToString(",")
        try {
            val editor = context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).edit()
            editor.putString("PREF_CHALLENGE_PENDING_REWARDS", csv)
            // apply saves in the background. A failure is only recorded and logged, so the caller
            // does not learn that the queue was not stored.
            editor.apply()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(PrefUtils::class.java.simpleName, "", e)
        }
    }

    /**
     * [existing] game data with the challenge level set to [level]; malformed or empty data starts
     * a new JSON object.
     */
    fun mergedGameData(existing: String?, level: Int): String {
        // A blank input, unparsable text or JSON that is not an object (such as an array) starts
        // from an empty object, which drops whatever that input held.
        val root = try {
            if (existing.isNullOrBlank()) JsonObject()
            else JsonParser.parseString(existing).asJsonObject
        } catch (e: Exception) { JsonObject() }
        // Gson replaces an existing key, so {"coins":3,"challengeLevel":4} with level 5 becomes
        // {"coins":3,"challengeLevel":5}.
        root.addProperty(GAME_DATA_KEY_CHALLENGE_LEVEL, level)
        return root.toString()
    }

    /**
     * Integer division again: aiPercent 50 gives 70 - 28 = 42, and 100 gives 14.
     */
    fun missPercent(aiPercent: Int): Int = 70 - (aiPercent * 56) / 100

    /** [current] advanced by one after a WON [wonLevel], up to one past [TOTAL]; unchanged otherwise. */
    fun nextUnlockedLevel(current: Int, wonLevel: Int, won: Boolean): Int =
        if (won && wonLevel == current && current <= TOTAL) current + 1 else current

    /**
     * Records the result of the frontier level; replays of earlier levels are ignored.
     */
    fun onLevelFinished(level: Int, won: Boolean, undosUsed: Int) {
        // Read once, and used both for the frontier check and as the base for the next level.
        val progressMarker = progressMarker()
        // Only the frontier level counts. Once all levels are won the marker is 201, so no later
        // result is recorded.
        if (level != progressMarker) return
        val context = SelriVioApplication.appContext()
        if (won) {
            // The grade must use the failure count before the reset below; moving the reset
            // earlier would grade every win as having no failures.
            PrefUtils.saveInt(
                context,
                struggleOf(frontierAttempts(), undosUsed).ordinal,
                "PREF_CHALLENGE_STRUGGLE"
            )
            // A win clears the failures, so the next level starts in its own band.
            PrefUtils.saveInt(context, 0, "PREF_CHALLENGE_LEVEL_ATTEMPTS")
            val next = nextUnlockedLevel(progressMarker, level, won = true)
            // The reward is claimed, or queued, before the frontier moves.
            claimRewardFor(level)
            // The backend upload is requested only for levels that carry a reward (every fifth
            // level and level 200); other wins save locally only.
            saveFrontier(next, rewardProductIdFor(level) != null)
        } else {
            // a loss counts one more failed attempt at the frontier level
            val attempts = frontierAttempts() + 1
            // A loss changes only the counter, not the stored struggle grade, so the grade from
            // the last win keeps shaping picks on this level.
            try {
                val editor = context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).edit()
                editor.putInt("PREF_CHALLENGE_LEVEL_ATTEMPTS", attempts)
                editor.apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(PrefUtils::class.java.simpleName, "", e)
            }
        }
    }

    private const val CONVERGED_JITTER_PP = 5
    /**
     * Used by dropPP with integer division: level 1 drops 30, level 100 drops 30 - 2475 / 199 =
     * 18, and level 200 drops 5.
     */
    private const val EARLY_DROP_PP = 30
    private const val LATE_DROP_PP = 5

    /** Expected attempts per win at [level]: a smoothstep from 1.1 at level 1 to 3.3 at [TOTAL]. */
    fun targetAttempts(level: Int): Double {
        // Out-of-range levels throw IllegalArgumentException, and so does targetWinSharePercent,
        // which calls this method.
        require(level in 1..TOTAL) { "challenge level must be in 1..$TOTAL, was $level" }
        // Maps level 1..TOTAL onto 0.0..1.0.
        val d = (level - 1) / (TOTAL - 1.0)
        // 3d² - 2d³ eases in and out. d = 0 gives 1.1, d = 1 gives 2.2 + 1.1 = 3.3, and level 100
        // (d ≈ 0.4975) gives about 2.19.
        return (3.0 - 2.0 * d) * (d * d) * 2.2 + 1.1
    }

    /**
     * The inverse of the expected attempts as a rounded percent: level 1 gives round(90.9) = 91,
     * and level 200 gives round(30.3) = 30.
     */
    fun targetWinSharePercent(level: Int): Int = Math.round(100.0 / targetAttempts(level)).toInt()

    /** Failed attempts at the frontier level since it was last won. */
    private fun frontierAttempts(): Int {
        // This counter is stored in the same preferences file as the struggle grade and the
        // pending rewards.
        val applicationContext = SelriVioApplication.appContext().applicationContext
        return try {
            applicationContext.getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                .getInt("PREF_CHALLENGE_LEVEL_ATTEMPTS", 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(PrefUtils::class.java.simpleName, "", e)
            // An unreadable counter counts as zero failures.
            0
        }
    }

    /**
     * Persisted by ordinal through PREF_CHALLENGE_STRUGGLE, so this declaration order is part of
     * the stored format.
     */
    enum class Struggle {
        STRUGGLED, NORMAL, CRUISED
    }

    fun spec(level: Int): ChallengeLevelSpec {
        // Valid levels are 1..TOTAL; the progress value TOTAL + 1 is not a level and is rejected
        // here.
        require(level in 1..TOTAL) { "challenge level must be in 1..$TOTAL, was $level" }
        return TABLE[level - 1]
    }

    /**
     * Called on a win with the failures counted before the reset, together with the undos used in
     * the winning game.
     */
    fun struggleOf(
        attempts: Int,
        undosUsed: Int
    ): Struggle = when {
        // Checked first, so two or more failures or two or more undos grade STRUGGLED whatever the
        // other value is.
        attempts >= STRUGGLE_THRESHOLD || undosUsed >= STRUGGLE_THRESHOLD -> Struggle.STRUGGLED
        // Only a win with no failures and no undos is CRUISED. One failure or one undo is NORMAL.
        attempts == 0 && undosUsed == 0 -> Struggle.CRUISED
        else -> Struggle.NORMAL
    }

    /**
     * Level stored in [gameData], or null when it is missing, malformed or outside 1..[TOTAL] + 1.
     */
    fun parseChallengeLevelFromGameData(gameData: String?): Int? {
        // Null or blank data returns null without parsing.
        if (gameData.isNullOrBlank()) return null
        return try {
            // A missing key gives null through the safe call. JSON that is not an object, or a
            // value that is not a number, throws inside the try and also ends as null.
            val level =
                JsonParser.parseString(gameData).asJsonObject[GAME_DATA_KEY_CHALLENGE_LEVEL]?.asInt
            // Accepts TOTAL + 1, the all-won marker; 0 or 202 come back as null.
            level?.takeIf { it in 1..TOTAL + 1 }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Levels in a stored CSV that lie in 1..[TOTAL], deduplicated and sorted.
     */
    fun parsePendingRewardLevels(csv: String): List<Int> = csv.split(',')
        .mapNotNull { it.trim().toIntOrNull() }
        .filter { it in 1..TOTAL }
        .distinct()
        .sorted()

    /** Picks from the low end, the lower middle or the upper half of [lo]..[hi] by [struggle]. */
    fun pickInRange(lo: Int, hi: Int, struggle: Struggle, random: Random): Int {
        // Integer midpoint: lo 41 and hi 51 give 46. Both ends are inclusive, and hi must not be
        // below lo, or nextInt gets a bound of zero or less and throws.
        val mid = (lo + hi) / 2
        return when (struggle) {
            // The easiest end of the band; for 41..51 this is always 41.
            Struggle.STRUGGLED -> lo
            Struggle.NORMAL -> {
                // A quarter of the way up: 41 + 10 / 4 = 43, so NORMAL draws from 43..46.
                val floor = lo + (hi - lo) / 4
                random.nextInt(mid - floor + 1) + floor
            }

            // From the midpoint to hi inclusive: 46..51 for 41..51, or 97..100 for level 200's
            // band 95..100.
            Struggle.CRUISED -> random.nextInt(hi - mid + 1) + mid
        }
    }
}
