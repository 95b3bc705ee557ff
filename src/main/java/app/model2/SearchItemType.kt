/*
 * Lists the search result kinds, each with its string key in value.
 */
package app.model2

enum class SearchItemType(val value: String) {
    CATEGORY("category"),
    USER("user"),
    VIDEO("video"),
    HASHTAG("hashtag"),
    CHALLENGE("challenge"),
    PROFILE("profile"),
    TEXT("text")
}
