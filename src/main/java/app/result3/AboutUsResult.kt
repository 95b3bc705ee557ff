/*
 * Models an about-us request as Idle, Loading, Success with readable AboutUsDetails, or Failure
 * with a private throwable.
 */
package app.result3

import com.miriria.domain.entities.profile.AboutUsDetails

sealed class AboutUsResult {

    object Idle : AboutUsResult()

    data class Success(val aboutUsDetails: AboutUsDetails) : AboutUsResult()

    data class Failure(private val throwable: Throwable) : AboutUsResult()

    object Loading : AboutUsResult()
}
