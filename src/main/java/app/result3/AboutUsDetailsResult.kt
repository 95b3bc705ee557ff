/*
 * Sealed states for an operation producing AboutUsDetails: Loading, Idle, Success carrying the
 * details, or Failure carrying the error.
 */
package app.result3

import com.miriria.domain.entities.profile.AboutUsDetails

sealed class AboutUsDetailsResult {
    object Loading : AboutUsDetailsResult()
    object Idle : AboutUsDetailsResult()
    data class Success(val aboutUsDetails: AboutUsDetails) : AboutUsDetailsResult()
    data class Failure(val throwable: Throwable) : AboutUsDetailsResult()
}
