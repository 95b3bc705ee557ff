package app.analytics2

// Base record of an event with its properties
abstract class EventRecord(
    val event: AnalyticsEvent,
    val properties: MutableMap<String, Any?>
) {

}
