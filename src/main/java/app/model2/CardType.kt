/*
 * Lists the card kinds, each paired with its string key in value.
 */
package app.model2

enum class CardType(val value: String) {
    BANNER("banner"),
    TOW_LINE_CIRCULAR("two_line_circular"),
    VIDEO("video"),
    HASHTAG("hashtag"),
    CHALLENGE("challenge"),
    USER("user")
}
