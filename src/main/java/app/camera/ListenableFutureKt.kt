/*
 * Turns a ListenableFuture into a suspend call. Futures that are already cancelled or done are
 * settled at once. A pending future suspends the caller until a listener resumes it, running on
 * the given executor or else Dispatchers.Default.
 */
package app.camera

import app.camera.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.isActive

/**
 * Suspend the existing [ListenableFuture] without blocking a thread.
 *
 * @param executor allows to provide a dedicated [Executor]. By default [Dispatchers.Default]
 * will be used.
 */
suspend fun <V : Any> ListenableFuture<V>.await(executor: Executor? = null): V {
    if (isCancelled) {
        throw CancellationException("ListenableFuture<V> has been canceled!")
    }
    // The future is done, so get() returns or throws without blocking.
    if (isDone) {
        return get()
    }
    return suspendCoroutine { cont ->
        addListener(
            {
                when {
                    // The listener fails with CancellationException if the awaiting coroutine's
                    // job is no longer active, even when the future holds a value.
                    isCancelled || !cont.context.isActive ->
                        cont.resumeWithException(
                            CancellationException("ListenableFuture<V> has been canceled!")
                        )
                    else ->
                        try {
                            cont.resume(get())
                        } catch (ex: ExecutionException) {
                            // Unwraps ExecutionException so the caller sees the underlying
                            // failure; one with no cause is rethrown inside the listener.
                            cont.resumeWithException(ex.cause ?: throw ex)
                        }
                }
            },
            executor ?: Dispatchers.Default.asExecutor()
        )
    }
}
