package settings

/**
 * How the SDK is hosted: inside a live module (its own toolbar) or as the plain SDK screens.
 */
object AppSettings {
    var liveModule: Boolean = false

    fun isLiveModule(): Boolean = liveModule
}
