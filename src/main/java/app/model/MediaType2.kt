/*
 * Media kinds, each carrying the lowercase string value given beside it.
 */
package app.model

enum class MediaType2(val value: String) {
    IMAGE("image"),

    VIDEO("video"),

    GIF("gif"),
    TEXT("text"),

    MULTI("multi"),
}
