/*
 * Models a sound detail load as idle, loading, success carrying SoundDetailData, or failure
 * carrying its Throwable, so a when over it can be exhaustive.
 */
package result

import com.miriria.domain.entities.soundDetail.SoundDetailData

sealed class SoundDetailResult {
    data class Success(val soundDetailData: SoundDetailData) : SoundDetailResult()
    data class Failure(val throwable: Throwable) : SoundDetailResult()
    object Idle : SoundDetailResult()
    object Loading : SoundDetailResult()
}
