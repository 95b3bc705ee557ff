package app.datastore

import d2.a_2
import d2.b_2

/**
 * [b_2] implementation that rethrows the exception it is given.
 */
class RethrowCorruptionHandler<T> : b_2<T> {
    /**
     * Never returns a value; every call ends by throwing ex.
     */
    @Throws(a_2::class)
    override suspend fun a(ex: a_2): T {
        // Rethrow the exception unchanged.
        throw ex
    }
}
