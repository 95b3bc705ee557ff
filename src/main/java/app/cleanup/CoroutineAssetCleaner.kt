/*
 * Runs cleanup for a list of urls on a coroutine launched on dispatchers.a(). It starts one async
 * child per url, which calls fileProvider.g and then successBlock for that url.
 */
package app.cleanup

import c9.f_2
import c9.h_2
import k8.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class CoroutineAssetCleaner(
    val fileProvider: d_2,
    private val dispatchers: h_2 = f_2()
) : AssetCleaner {

    private var jobs = mutableListOf<Job>()

    override fun clearAssets(urls: List<String>, successBlock: (String) -> Unit) {
        // Removes every file in parallel and reports each url once it is gone
        val job = CoroutineScope(dispatchers.a()).launch {
            urls.map {
                // Callbacks arrive on the dispatcher's threads in no fixed order; if any g throws,
                // the job fails and cancels its siblings.
                async {
                    fileProvider.g(it)
                    successBlock(it)
                }
            }.awaitAll()
        }

        jobs.add(job)
    }
}
