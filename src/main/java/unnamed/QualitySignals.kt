/*
 * Wraps app statistics, serialized under the JSON name "app".
 */
package unnamed

data class QualitySignals(
    @JsonName("app") val appStats: AppStats,
)
