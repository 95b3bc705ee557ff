/*
 * Fetches a JSON config with the given headers and reports the outcome through suspend callbacks.
 */
package app.firebase

import org.json.JSONObject

internal interface RemoteConfigFetcher {
    suspend fun fetchJson(
        headerOptions: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (message: String) -> Unit,
    )
}
