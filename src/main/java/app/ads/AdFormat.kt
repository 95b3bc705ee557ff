package app.ads

/**
 * Ad formats a host is asked to create a fragment for (the discover list's banner row).
 */
enum class AdFormat {
    BANNER,
}
