/*
 * Three layout choices for user-generated content display.
 */
package app.model

enum class UgcLayout {
    FULL_UGC,
    PARTAIL_UGC,
    TOP_BAR
}
