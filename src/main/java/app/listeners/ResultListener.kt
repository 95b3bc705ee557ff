/*
 * Callback pair reporting a response code with either a result or a failure message.
 */
package app.listeners

interface ResultListener {
    fun onResult(responseCode: Int, result: String)
    fun onFailure(responseCode: Int, message: String)

}
