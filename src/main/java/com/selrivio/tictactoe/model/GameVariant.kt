/*
 * Defines each playable tic-tac-toe variant as a pairing of a board size and a required line
 * length, with a numeric id, a key and display resources. The numeric ids link variants to stored
 * preferences, remote config lists and an SDK default; the companion's id map turns stored numbers
 * back into variants. `selectedGameVariant` and `setSelectedGameVariant` persist the player's
 * choice in the "pref_table" shared preferences. Per-variant local multiplayer counts live under a
 * key built from `key`, while single-player statistics are delegated to `BoardType` with the
 * variant's `AlignType`. `gameVariants` builds the ordered list of variants offered for a game
 * mode, from remote config or from a fixed set.
 */
package com.selrivio.tictactoe.model

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.remoteconfig.OnlineVariantIdsType
import java.util.Collections
import java.util.LinkedList
import unnamed.AdInfoUtils
import unnamed.AppContextHolder
import unnamed.AppUtils
import unnamed.CrashlyticsHolder
import unnamed.ErrorHandler
import unnamed.JsonConverter
import unnamed.RemoteConfigHolder
import com.selrivio.SelriVioSDK

/**
 * Each constant pairs a stable numeric `id` with a `key` string that ends in an underscore. The
 * ids are not contiguous (1, 3, 5, 6, 8, …), so an arbitrary integer may match no variant. Stored
 * preferences and remote config refer to variants by `id`, so changing an existing id breaks
 * lookups of values already saved.
 */
enum class GameVariant(private val id: Int, val key: String) {
    /**
     * `id` 1 is also returned by the companion's `defaultGameVariant`, so this entry is the
     * fallback and is always moved to the front of any list built by `gameVariants`.
     */
    THREE_X_THREE_ALIGN_THREE(1, "three_x_three_three_") {
        override fun displayName(): String = AppUtils.getString(R.string.three_x_three_alignthree)

        override fun boardTypeName(): String = AppUtils.getString(R.string.three_x_three)

        // The returned value is a drawable resource id, not a string, even though the method name
        // says "Name". Variants with the same line length share one icon, e.g. all align-four
        // variants use `align_type_icon_four`.
        override fun alignTypeName(): Int = R.drawable.aligntype_icon_three

        override fun boardType(): BoardType = BoardType.THREE_X_THREE
        override fun alignType(): AlignType = AlignType.THREE
    },
    FOUR_X_FOUR_ALIGN_FOUR(3, "four_x_four_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.four_x_four_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.four_x_four)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.FOUR_X_FOUR
        override fun alignType(): AlignType = AlignType.FOUR
    },
    FIVE_X_FIVE_ALIGN_FOUR(5, "five_x_five_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.five_x_five_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.five_x_five)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.FIVE_X_FIVE
        override fun alignType(): AlignType = AlignType.FOUR
    },
    FIVE_X_FIVE_ALIGN_FIVE(6, "five_x_five_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.five_x_five_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.five_x_five)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.FIVE_X_FIVE
        override fun alignType(): AlignType = AlignType.FIVE
    },
    SIX_X_SIX_ALIGN_FOUR(8, "six_x_six_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.six_x_six_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.six_x_six)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.SIX_X_SIX
        override fun alignType(): AlignType = AlignType.FOUR
    },
    SIX_X_SIX_ALIGN_FIVE(9, "six_x_six_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.six_x_six_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.six_x_six)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.SIX_X_SIX
        override fun alignType(): AlignType = AlignType.FIVE
    },
    SIX_X_SIX_ALIGN_SIX(10, "six_x_six_six_") {
        override fun displayName(): String = AppUtils.getString(R.string.six_x_six_alignsix)

        override fun boardTypeName(): String = AppUtils.getString(R.string.six_x_six)

        override fun alignTypeName(): Int = R.drawable.align_icon_six

        override fun boardType(): BoardType = BoardType.SIX_X_SIX
        override fun alignType(): AlignType = AlignType.SIX
    },
    SEVEN_X_SEVEN_ALIGN_FOUR(12, "seven_x_seven_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.seven_x_seven_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.seven_x_seven)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.SEVEN_X_SEVEN
        override fun alignType(): AlignType = AlignType.FOUR
    },
    SEVEN_X_SEVEN_ALIGN_FIVE(13, "seven_x_seven_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.seven_x_seven_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.seven_x_seven)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.SEVEN_X_SEVEN
        override fun alignType(): AlignType = AlignType.FIVE
    },
    SEVEN_X_SEVEN_ALIGN_SIX(14, "seven_x_seven_six_") {
        override fun displayName(): String = AppUtils.getString(R.string.seven_x_seven_alignsix)

        override fun boardTypeName(): String = AppUtils.getString(R.string.seven_x_seven)

        override fun alignTypeName(): Int = R.drawable.align_icon_six

        override fun boardType(): BoardType = BoardType.SEVEN_X_SEVEN
        override fun alignType(): AlignType = AlignType.SIX
    },
    EIGHT_X_EIGHT_ALIGN_FOUR(16, "eight_x_eight_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.eight_x_eight_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.eight_x_eight)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.EIGHT_X_EIGHT
        override fun alignType(): AlignType = AlignType.FOUR
    },
    EIGHT_X_EIGHT_ALIGN_FIVE(17, "eight_x_eight_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.eight_x_eight_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.eight_x_eight)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.EIGHT_X_EIGHT
        override fun alignType(): AlignType = AlignType.FIVE
    },
    EIGHT_X_EIGHT_ALIGN_SIX(18, "eight_x_eight_six_") {
        override fun displayName(): String = AppUtils.getString(R.string.eight_x_eight_alignsix)

        override fun boardTypeName(): String = AppUtils.getString(R.string.eight_x_eight)

        override fun alignTypeName(): Int = R.drawable.align_icon_six

        override fun boardType(): BoardType = BoardType.EIGHT_X_EIGHT
        override fun alignType(): AlignType = AlignType.SIX
    },
    NINE_X_NINE_ALIGN_FOUR(20, "nine_x_nine_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.nine_x_nine_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.nine_x_nine)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.NINE_X_NINE
        override fun alignType(): AlignType = AlignType.FOUR
    },
    NINE_X_NINE_ALIGN_FIVE(21, "nine_x_nine_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.nine_x_nine_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.nine_x_nine)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.NINE_X_NINE
        override fun alignType(): AlignType = AlignType.FIVE
    },
    NINE_X_NINE_ALIGN_SIX(22, "nine_x_nine_six_") {
        override fun displayName(): String = AppUtils.getString(R.string.nine_x_nine_alignsix)

        override fun boardTypeName(): String = AppUtils.getString(R.string.nine_x_nine)

        override fun alignTypeName(): Int = R.drawable.align_icon_six

        override fun boardType(): BoardType = BoardType.NINE_X_NINE
        override fun alignType(): AlignType = AlignType.SIX
    },
    TEN_X_TEN_ALIGN_FOUR(24, "ten_x_ten_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.ten_x_ten_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.ten_x_ten)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.TEN_X_TEN
        override fun alignType(): AlignType = AlignType.FOUR
    },
    TEN_X_TEN_ALIGN_FIVE(25, "ten_x_ten_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.ten_x_ten_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.ten_x_ten)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.TEN_X_TEN
        override fun alignType(): AlignType = AlignType.FIVE
    },
    TEN_X_TEN_ALIGN_SIX(26, "ten_x_ten_six_") {
        override fun displayName(): String = AppUtils.getString(R.string.ten_x_ten_alignsix)

        override fun boardTypeName(): String = AppUtils.getString(R.string.ten_x_ten)

        override fun alignTypeName(): Int = R.drawable.align_icon_six

        override fun boardType(): BoardType = BoardType.TEN_X_TEN
        override fun alignType(): AlignType = AlignType.SIX
    },
    ELEVEN_X_ELEVEN_ALIGN_FOUR(28, "eleven_x_eleven_four_") {
        override fun displayName(): String = AppUtils.getString(R.string.eleven_x_eleven_alignfour)

        override fun boardTypeName(): String = AppUtils.getString(R.string.eleven_x_eleven)

        override fun alignTypeName(): Int = R.drawable.align_type_icon_four

        override fun boardType(): BoardType = BoardType.ELEVEN_X_ELEVEN
        override fun alignType(): AlignType = AlignType.FOUR
    },
    ELEVEN_X_ELEVEN_ALIGN_FIVE(29, "eleven_x_eleven_five_") {
        override fun displayName(): String = AppUtils.getString(R.string.eleven_x_eleven_alignfive)

        override fun boardTypeName(): String = AppUtils.getString(R.string.eleven_x_eleven)

        override fun alignTypeName(): Int = R.drawable.align_type_ic_five

        override fun boardType(): BoardType = BoardType.ELEVEN_X_ELEVEN
        override fun alignType(): AlignType = AlignType.FIVE
    },
    ELEVEN_X_ELEVEN_ALIGN_SIX(30, "eleven_x_eleven_six_") {
        override fun displayName(): String = AppUtils.getString(R.string.eleven_x_eleven_alignsix)

        override fun boardTypeName(): String = AppUtils.getString(R.string.eleven_x_eleven)

        override fun alignTypeName(): Int = R.drawable.align_icon_six

        override fun boardType(): BoardType = BoardType.ELEVEN_X_ELEVEN
        override fun alignType(): AlignType = AlignType.SIX
    };

    /**
     * Each constant overrides every abstract member below. `displayName` and `boardTypeName`
     * resolve string resources on each call, so their text follows the current locale.
     */
    abstract fun displayName(): String
    abstract fun boardTypeName(): String
    abstract fun alignTypeName(): Int
    /**
     * `boardType` and `alignType` together must match exactly one branch of the companion's
     * `gameVariant`, so that a variant survives a round trip through its two parts.
     */
    abstract fun boardType(): BoardType
    abstract fun alignType(): AlignType

    /**
     * Exposes the private constructor `id`. It is the key of the companion's `VARIANTS` map and
     * the value written to "PREF_SELECTED_VARIANT".
     */
    fun id(): Int {
        return this.id
    }

    /**
     * Only the four variants in the fixed list built by `gameVariants` for non-online modes have a
     * preview drawable. Every other variant returns 0, so callers must treat 0 as "no image"
     * rather than as a resource.
     */
    fun boardPreview(): Int {
        return when (this) {
            THREE_X_THREE_ALIGN_THREE -> R.drawable.variant_3x3_align3
            SIX_X_SIX_ALIGN_FOUR -> R.drawable.variant_6x6_align4
            ELEVEN_X_ELEVEN_ALIGN_FIVE -> R.drawable.variant_11x11_align5
            ELEVEN_X_ELEVEN_ALIGN_SIX -> R.drawable.variant_11x11_align6
            else -> 0
        }
    }

    /**
     * Reads how many local multiplayer games were played on this variant. A missing preference
     * yields 0, and any exception while reading is recorded and logged, then also reported as 0.
     */
    fun localMultiPlayerPlayCount(): Int {
        val context = AppContextHolder.application()
        // `key` is appended directly with no separator. For THREE_X_THREE_ALIGN_THREE the
        // preference name is "PREF_MULTI_PLAYER_PLAY_COUNTthree_x_three_three_". Renaming a `key`
        // therefore orphans its stored count.
        val prefKey = "PREF_MULTI_PLAYER_PLAY_COUNT$key"
        // Mode 0 is `Context.MODE_PRIVATE`. The same file name and key prefix are used by
        // `increaseLocalMultiPlayerPlayCount`, so both methods must stay in step.
        return try {
            context.getSharedPreferences("pref_table", 0).getInt(prefKey, 0)
        } catch (e: Exception) {
            val simpleName = AdInfoUtils::class.java.simpleName
            val logger = CrashlyticsHolder.getInstance().core
            val customKeys = Collections.EMPTY_MAP
            AppUtils.recordException(logger, e, logger.workers.common as ErrorHandler)
            Log.e(simpleName, "", e)
            // Returning 0 on failure lets callers carry on as if no games had been played instead
            // of crashing.
            0
        }
    }

    /**
     * Increments the local multiplayer count for this variant by reading the current value and
     * writing back one more.
     */
    fun increaseLocalMultiPlayerPlayCount() {
        val context = AppContextHolder.application()
        val prefKey = "PREF_MULTI_PLAYER_PLAY_COUNT$key"
        // The new value comes from `localMultiPlayerPlayCount`, so a failed read counts as 0 and
        // the write stores 1. Example: a stored 4 becomes 5.
        val count = localMultiPlayerPlayCount() + 1
        try {
            val editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putInt(prefKey, count)
            // `apply` updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this call already sees the new count.
            editor.apply()
        } catch (e: Exception) {
            val simpleName = AdInfoUtils::class.java.simpleName
            val logger = CrashlyticsHolder.getInstance().core
            val customKeys = Collections.EMPTY_MAP
            AppUtils.recordException(logger, e, logger.workers.common as ErrorHandler)
            Log.e(simpleName, "", e)
        }
    }

    /**
     * Single-player statistics are not stored per variant here; the three methods below pass this
     * variant's `alignType()` and the given `level` to its `BoardType`.
     */
    fun singlePlayerWinCount(level: Level): Int {
        return boardType().singlePlayerWinCount(alignType(), level)
    }

    fun singlePlayerLoseCount(level: Level): Int {
        return boardType().singlePlayerLoseCount(alignType(), level)
    }

    fun singlePlayerDrawCount(level: Level): Int {
        return boardType().singlePlayerDrawCount(alignType(), level)
    }

    companion object {
        /**
         * Used as the fallback in `gameVariant` and as the entry moved to the front in
         * `gameVariants`. It always returns THREE_X_THREE_ALIGN_THREE.
         */
        private val defaultGameVariant: GameVariant
            get() {
                return THREE_X_THREE_ALIGN_THREE
            }

        /**
         * Returns every variant in declaration order, from 3x3 up to 11x11 align six, with no
         * filtering by mode or remote config.
         */
        fun badgeGameVariants(): List<GameVariant> {
            return entries
        }

        /**
         * Maps `id` to variant for constant-time reverse lookup. It is filled once in the `init`
         * block and never changed afterwards.
         */
        private val VARIANTS: MutableMap<Int, GameVariant>

        /**
         * The companion's initializer runs after all enum constants exist, so `values()` is
         * complete here. If two constants shared an id, the later one would silently replace the
         * earlier one in the map.
         */
        init {
            VARIANTS = HashMap()
            for (gameVariant in values()) {
                VARIANTS[gameVariant.id()] = gameVariant
            }
        }

        /**
         * This overload takes the numeric id, unlike the generated `valueOf(String)` that takes a
         * constant name. It returns null for any id with no variant, such as 2 or -1, so callers
         * must handle null.
         */
        fun valueOf(id: Int): GameVariant? {
            return VARIANTS[id]
        }

        /**
         * Maps a board size and line length to the one matching variant by checking the 21 defined
         * combinations in order. Any other pair, for example THREE_X_THREE with FOUR, falls
         * through to the default 3x3 align-three variant instead of failing.
         */
        fun gameVariant(boardType: BoardType, alignType: AlignType): GameVariant {
            if (boardType == BoardType.THREE_X_THREE && alignType == AlignType.THREE) {
                return THREE_X_THREE_ALIGN_THREE
            } else if (boardType == BoardType.FOUR_X_FOUR && alignType == AlignType.FOUR) {
                return FOUR_X_FOUR_ALIGN_FOUR
            } else if (boardType == BoardType.FIVE_X_FIVE && alignType == AlignType.FOUR) {
                return FIVE_X_FIVE_ALIGN_FOUR
            } else if (boardType == BoardType.FIVE_X_FIVE && alignType == AlignType.FIVE) {
                return FIVE_X_FIVE_ALIGN_FIVE
            } else if (boardType == BoardType.SIX_X_SIX && alignType == AlignType.FOUR) {
                return SIX_X_SIX_ALIGN_FOUR
            } else if (boardType == BoardType.SIX_X_SIX && alignType == AlignType.FIVE) {
                return SIX_X_SIX_ALIGN_FIVE
            } else if (boardType == BoardType.SIX_X_SIX && alignType == AlignType.SIX) {
                return SIX_X_SIX_ALIGN_SIX
            } else if (boardType == BoardType.SEVEN_X_SEVEN && alignType == AlignType.FOUR) {
                return SEVEN_X_SEVEN_ALIGN_FOUR
            } else if (boardType == BoardType.SEVEN_X_SEVEN && alignType == AlignType.FIVE) {
                return SEVEN_X_SEVEN_ALIGN_FIVE
            } else if (boardType == BoardType.SEVEN_X_SEVEN && alignType == AlignType.SIX) {
                return SEVEN_X_SEVEN_ALIGN_SIX
            } else if (boardType == BoardType.EIGHT_X_EIGHT && alignType == AlignType.FOUR) {
                return EIGHT_X_EIGHT_ALIGN_FOUR
            } else if (boardType == BoardType.EIGHT_X_EIGHT && alignType == AlignType.FIVE) {
                return EIGHT_X_EIGHT_ALIGN_FIVE
            } else if (boardType == BoardType.EIGHT_X_EIGHT && alignType == AlignType.SIX) {
                return EIGHT_X_EIGHT_ALIGN_SIX
            } else if (boardType == BoardType.NINE_X_NINE && alignType == AlignType.FOUR) {
                return NINE_X_NINE_ALIGN_FOUR
            } else if (boardType == BoardType.NINE_X_NINE && alignType == AlignType.FIVE) {
                return NINE_X_NINE_ALIGN_FIVE
            } else if (boardType == BoardType.NINE_X_NINE && alignType == AlignType.SIX) {
                return NINE_X_NINE_ALIGN_SIX
            } else if (boardType == BoardType.TEN_X_TEN && alignType == AlignType.FOUR) {
                return TEN_X_TEN_ALIGN_FOUR
            } else if (boardType == BoardType.TEN_X_TEN && alignType == AlignType.FIVE) {
                return TEN_X_TEN_ALIGN_FIVE
            } else if (boardType == BoardType.TEN_X_TEN && alignType == AlignType.SIX) {
                return TEN_X_TEN_ALIGN_SIX
            } else if (boardType == BoardType.ELEVEN_X_ELEVEN && alignType == AlignType.FOUR) {
                return ELEVEN_X_ELEVEN_ALIGN_FOUR
            } else if (boardType == BoardType.ELEVEN_X_ELEVEN && alignType == AlignType.FIVE) {
                return ELEVEN_X_ELEVEN_ALIGN_FIVE
            } else if (boardType == BoardType.ELEVEN_X_ELEVEN && alignType == AlignType.SIX) {
                return ELEVEN_X_ELEVEN_ALIGN_SIX
            }
            return defaultGameVariant
        }

        /**
         * Builds the ordered list of variants to offer for a game mode. Mode 5 reads the list from
         * remote config; every other mode gets a fixed set of four.
         */
        fun gameVariants(gameMode: Int): LinkedList<GameVariant> {
            val variants: LinkedList<GameVariant>
            // The remote config instance is cached in `RemoteConfigHolder.wrapper` so that later
            // calls reuse the one created here.
            if (gameMode == 5) {
                // Remote config instance is created lazily on first use
                var remoteConfigWrapper = RemoteConfigHolder.wrapper
                if (remoteConfigWrapper == null) {
                    remoteConfigWrapper = FirebaseRemoteConfig.getInstance()
                    RemoteConfigHolder.wrapper = remoteConfigWrapper
                }
                // "online_variants_v3" is expected to hold a JSON array of variant ids. An unset
                // parameter gives an empty string, which skips parsing and leads to the SDK
                // default below.
                val jsonString = remoteConfigWrapper!!.getValue("online_variants_v3").asString()
                variants = LinkedList()
                if (jsonString.isNotEmpty()) {
                    val gson = JsonConverter()
                    // `OnlineVariantIdsType().type` supplies the generic list type to the
                    // converter. Elements are read as `Number`, so each must be narrowed to Int
                    // before lookup.
                    val variantIds = gson.fromJson(
                        jsonString,
                        OnlineVariantIdsType().type
                    ) as List<Number>?
                    if (variantIds!!.isNotEmpty()) {
                        // The remote order is kept, and duplicates stay in the list. `id.toInt()`
                        // truncates, so a value such as 6.0 becomes 6.
                        for (id in variantIds) {
                            val variant = valueOf(id.toInt())
                            // Ids that match no variant are skipped, so a remote list naming only
                            // unknown ids ends up empty.
                            if (variant != null) {
                                variants.add(variant)
                            }
                        }
                    }
                }
                // An empty result, from an empty parameter or from only unknown ids, is replaced
                // by the single variant whose id the SDK client reports as its default. The `!!`
                // throws if that id matches no variant.
                if (variants.isEmpty()) {
                    val variant = valueOf(
                        SelriVioSDK.getInstance().client.defaultGameVariant()
                    )
                    variants.add(variant!!)
                }
            } else {
                // These are the same four variants that have a preview in `boardPreview`, and they
                // are listed in ascending board size.
                variants = LinkedList()
                variants.add(THREE_X_THREE_ALIGN_THREE)
                variants.add(SIX_X_SIX_ALIGN_FOUR)
                variants.add(ELEVEN_X_ELEVEN_ALIGN_FIVE)
                variants.add(ELEVEN_X_ELEVEN_ALIGN_SIX)
            }
            // The default variant is moved to the front if present. Example: remote ids [6, 1, 9]
            // give [FIVE_X_FIVE_ALIGN_FIVE, THREE_X_THREE_ALIGN_THREE, SIX_X_SIX_ALIGN_FIVE],
            // which becomes [THREE_X_THREE_ALIGN_THREE, FIVE_X_FIVE_ALIGN_FIVE,
            // SIX_X_SIX_ALIGN_FIVE].
            val defaultVariant = defaultGameVariant
            // `remove` drops only the first occurrence, so a duplicated default keeps its later
            // copies. If the default is absent, the list order stays unchanged.
            if (variants.remove(defaultVariant)) {
                variants.addFirst(defaultVariant)
            }
            return variants
        }

        /**
         * Resolves the player's chosen variant, first from its stored id and otherwise from stored
         * board and align ids. Whatever it resolves is written back, so later calls take the first
         * branch.
         */
        fun selectedGameVariant(): GameVariant {
            val application = AppContextHolder.application()
            val defaultVariantId =
                AdInfoUtils.getInt(application, "PREF_SELECTED_VARIANT", -1)
            // -1 marks "never saved". A saved id that maps to no variant, such as 2, also falls
            // through to the board and align lookup.
            if (defaultVariantId != -1) {
                val gameVariant = valueOf(defaultVariantId)
                if (gameVariant != null) {
                    return gameVariant
                }
            }
            // Each part falls back to its 3x3 or align-three default when its stored id is missing
            // or unknown. The pair then goes through `gameVariant`, which itself falls back for
            // unsupported combinations.
            val defaultBoardType = BoardType.THREE_X_THREE
            val boardType = BoardType.valueOf(
                AdInfoUtils.getInt(
                    application,
                    "PREF_BOARD_TYPE",
                    defaultBoardType.id()
                )
            )
                ?: defaultBoardType
            val defaultAlignType = AlignType.THREE
            val alignType = AlignType.valueOf(
                AdInfoUtils.getInt(
                    application,
                    "PREF_ALIGN_TYPE",
                    defaultAlignType.id()
                )
            )
                ?: defaultAlignType
            // Example: stored board id for SIX_X_SIX and align id for FIVE give
            // SIX_X_SIX_ALIGN_FIVE, whose id 9 is then saved as "PREF_SELECTED_VARIANT".
            val selectedGameVariant = gameVariant(boardType, alignType)
            setSelectedGameVariant(selectedGameVariant)
            return selectedGameVariant
        }

        /**
         * Persists only the variant id under "PREF_SELECTED_VARIANT" in "pref_table". It does not
         * update "PREF_BOARD_TYPE" or "PREF_ALIGN_TYPE".
         */
        fun setSelectedGameVariant(gameVariant: GameVariant) {
            val appContext = AppContextHolder.application()
            val selectedVariantId = gameVariant.id()
            try {
                // An exception here is recorded and logged and then swallowed, so the choice may
                // not be saved and the next `selectedGameVariant` call may resolve it again from
                // the board and align preferences.
                val editor = appContext.getSharedPreferences("pref_table", 0).edit()
                editor.putInt("PREF_SELECTED_VARIANT", selectedVariantId)
                editor.apply()
            } catch (e: Exception) {
                val simpleName = AdInfoUtils::class.java.simpleName
                val logger = CrashlyticsHolder.getInstance().core
                val customKeys = Collections.EMPTY_MAP
                AppUtils.recordException(logger, e, logger.workers.common as ErrorHandler)
                Log.e(simpleName, "", e)
            }
        }
    }
}
