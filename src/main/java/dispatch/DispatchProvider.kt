package dispatch

/**
 * The coroutine dispatchers the SDK's sign-in runs on.
 */
interface DispatchProvider
