package app.util

/**
 * String checks the discover search suggestions use (SearchResultAdapter).
 */
object StringUtils {
    /** True for null or "" (a blank string is not empty). */
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()
}
