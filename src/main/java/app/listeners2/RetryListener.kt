/*
 * Single callback a host implements to react to a retry request.
 */
package app.listeners2

interface RetryListener {
    fun onRetry()
}
