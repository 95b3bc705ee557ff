/*
 * Subscription states with wire strings; INACTIVE's is lowercase, while all others match their
 * names.
 */
package app.model

enum class SubscriptionStatus(val value: String) {
    INACTIVE("inactive"),
    BLOCKED("BLOCKED"),
    EXPIRED("EXPIRED"),
    REGION_RESTRICTED("REGION_RESTRICTED"),
    PENDING("PENDING"),
    FAILED("FAILED"),
    DELETED("DELETED")
}
