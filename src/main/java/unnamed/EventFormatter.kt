package unnamed

import android.os.Bundle
import com.selrivio.tictactoe.model.ChallengeTier
import java.util.Locale

/** The analytics events of the challenge levels. */
object EventFormatter {
    /** An event of a challenge game: its state, the variant, its level and how it ran. */
    @JvmStatic
    fun buildBundle(status: String, screenId: String, type: String, subType: String, detail: String, placement: String): Bundle =
        GameAnalytics.buildEventBundle(status, "challenge", screenId, type, subType, detail, placement)

    /** "L7" for level 7. */
    @JvmStatic
    fun levelKey(level: Int): String = "L$level"

    /** The level's tier and the AI strength it played at, e.g. "easy;ai=35". */
    @JvmStatic
    fun tierKey(aiPercent: Int, tier: ChallengeTier): String = tier.name.lowercase(Locale.ROOT) + ";ai=" + aiPercent
}
