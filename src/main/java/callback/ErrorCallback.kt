/*
 * Callback that reports an error as a numeric code and a text tag.
 */
package callback

interface ErrorCallback {
    fun onError(errorCode : Int, errorTag : String)
}
