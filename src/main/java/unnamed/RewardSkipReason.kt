package unnamed

/** Why AdManager skipped a rewarded ad preload; [label] goes to analytics. */
enum class RewardSkipReason(val label: String) {
    TRIGGER_OFF("TriggerOff"),
    OFFLINE("Offline"),
    GRACE("Grace"),
    NO_SIGNAL("NoSignal")
}
