package resources

/** The activity timeline's tabs, by the event name the timeline requests and the cards read. */
enum class TimelineTab(val value: String) {
    LIKE("like"),
    COMMENT("comment"),
    SHARE("share"),
}
