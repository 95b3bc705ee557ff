package app.datastore

import d2.a_2
import d2.b_2
import java.io.IOException

/**
 * [b_2] implementation that returns the data produced from the exception by the given function.
 */
class ReplacingCorruptionHandler<T>(private val produceNewData: (a_2) -> T) :
    b_2<T> {
    @Throws(IOException::class)
    override suspend fun a(ex: a_2): T {
        // Whatever produceNewData returns or throws becomes this call's result or failure.
        return produceNewData.invoke(ex)
    }
}
