/*
 * Lists the ad kinds, each with an integer code in value.
 */
package app.model2

enum class AdType(val value: Int) {
    VideoType(1),
    NativeAddType(2),
    BannerAddType(3)
}
