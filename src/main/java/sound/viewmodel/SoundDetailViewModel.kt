/*
 * Exposes sound detail and sound video loading as state flows. Each call creates a new flow,
 * launches collection of the matching use case in viewModelScope and returns the flow at once for
 * the UI to observe. Result2 values become success or failure states, and collection is cancelled
 * along with the ViewModel.
 */
package sound.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import com.miriria.domain.entities.soundDetail.SoundDetailParams
import com.miriria.domain.entities.soundDetail.SoundVideoParams
import usecase.SoundDetailUseCase
import usecase.SoundVideosUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.HomeFeedResult
import result.SoundDetailResult

class SoundDetailViewModel(private val soundDetailUseCase: SoundDetailUseCase, private val soundVideosUseCase: SoundVideosUseCase) : ViewModel() {
    fun getSoundDetail(
        soundDetailParams: SoundDetailParams
    ): MutableStateFlow<SoundDetailResult> {
        val soundDetailResultFlow =
            MutableStateFlow<SoundDetailResult>(SoundDetailResult.Loading)
        // The flow is set to Idle before it is returned, so observers first read Idle rather than
        // Loading, and it stays Idle until the use case emits.
        soundDetailResultFlow.value = SoundDetailResult.Idle
        viewModelScope.launch {
            // Each emission replaces the current state, so observers see only the latest result; a
            // later failure overwrites an earlier success.
            soundDetailUseCase.execute(soundDetailParams).collect { result ->
                when (result) {
                    is Result2.Success -> {
                        soundDetailResultFlow.value = SoundDetailResult.Success(result.value)
                    }
                    is Result2.Failure -> {
                        soundDetailResultFlow.value = SoundDetailResult.Failure(result.exception)
                    }
                }
            }
        }
        return soundDetailResultFlow
    }


    fun getSoundVideos(
        soundVideoParams: SoundVideoParams
    ): MutableStateFlow<HomeFeedResult> {
        val soundDetailResultFlow =
            MutableStateFlow<HomeFeedResult>(HomeFeedResult.Loading)
        // This follows the same Idle-before-return sequence as the detail call, and the returned
        // flow is mutable, so callers can also write to it.
        soundDetailResultFlow.value = HomeFeedResult.Idle
        viewModelScope.launch {
            soundVideosUseCase.execute(soundVideoParams).collect { result ->
                when (result) {
                    is Result2.Success -> {
                        soundDetailResultFlow.value = HomeFeedResult.Success(result.value)
                    }
                    is Result2.Failure -> {
                        soundDetailResultFlow.value = HomeFeedResult.Failure(result.exception)
                    }
                }
            }
        }
        return soundDetailResultFlow
    }
}
