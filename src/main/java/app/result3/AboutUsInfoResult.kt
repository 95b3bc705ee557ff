/*
 * Sealed states for an operation producing AboutUsDetails, kept as a type apart from
 * AboutUsDetailsResult so the two cannot be mixed up.
 */
package app.result3

import com.miriria.domain.entities.profile.AboutUsDetails

sealed class AboutUsInfoResult {
    object Loading : AboutUsInfoResult()
    object Idle : AboutUsInfoResult()
    data class Success(val aboutUsDetails: AboutUsDetails) : AboutUsInfoResult()
    data class Failure(val throwable: Throwable) : AboutUsInfoResult()
}
