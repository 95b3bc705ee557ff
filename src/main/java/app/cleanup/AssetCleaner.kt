/*
 * Declares one cleanup call that takes urls and a per-url callback.
 */
package app.cleanup

interface AssetCleaner {

    fun clearAssets(urls: List<String>, successBlock: (String) -> Unit)
}
