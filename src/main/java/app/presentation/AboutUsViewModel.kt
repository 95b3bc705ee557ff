/*
 * Turns three use-case flows, for about-us, privacy-policy and terms data, into per-call state
 * flows for the UI. Each getter creates a new MutableStateFlow, launches collection in
 * viewModelScope and returns the flow at once. Observers then see Idle, followed by Success or
 * Failure for each Result2 the use case emits. Collection is cancelled when the ViewModel is
 * cleared. Calling a getter again starts a separate request with its own flow.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.result3.AboutUsDetailsResult
import app.result3.AboutUsInfoResult
import app.result3.AboutUsResult
import app.usecase.profile.AboutUsUseCase
import app.usecase.profile.PrivacyPolicyUseCase
import app.usecase.profile.TermConditionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AboutUsViewModel(
    private val aboutUsUseCase: AboutUsUseCase,
    private val termsConditionUseCase: TermConditionUseCase,
    private val privacyPolicyUseCase: PrivacyPolicyUseCase,
) : ViewModel() {

    fun getAboutUsUrl(appId: String): MutableStateFlow<AboutUsResult> {
        // Loading is overwritten before the flow is returned, so collectors never see it; they see
        // Idle until a result arrives.
        val aboutUsStateFlow = MutableStateFlow<AboutUsResult>(AboutUsResult.Loading)
            aboutUsStateFlow.value = AboutUsResult.Idle
        viewModelScope.launch {
            // Each emission replaces the value; a StateFlow keeps only the latest value and skips
            // a value equal to the current one.
            aboutUsUseCase.execute(appId).collect { result ->
                when (result) {
                    is Result2.Success -> {
                        aboutUsStateFlow.value = AboutUsResult.Success(result.value)
                    }

                    is Result2.Failure -> {
                        aboutUsStateFlow.value = AboutUsResult.Failure(result.exception)
                    }
                }
            }
        }
        return aboutUsStateFlow
    }

    /**
     * Same pattern as getAboutUsUrl, mapping privacyPolicyUseCase results to AboutUsDetailsResult
     * states.
     */
    fun getPrivacyPolicyUrl(appId: String): MutableStateFlow<AboutUsDetailsResult> {
        val privacyPolicyStateFlow = MutableStateFlow<AboutUsDetailsResult>(AboutUsDetailsResult.Loading)
            privacyPolicyStateFlow.value = AboutUsDetailsResult.Idle
        viewModelScope.launch {
            privacyPolicyUseCase.execute(appId).collect { result ->
                when (result) {
                    is Result2.Success -> {
                        privacyPolicyStateFlow.value = AboutUsDetailsResult.Success(result.value)
                    }
                    is Result2.Failure -> {
                        privacyPolicyStateFlow.value = AboutUsDetailsResult.Failure(result.exception)
                    }
                }
            }
        }
        return privacyPolicyStateFlow
    }

    /**
     * Same pattern again, mapping termsConditionUseCase results to AboutUsInfoResult states.
     */
    fun getTermConditionUrl(appId: String): MutableStateFlow<AboutUsInfoResult> {
        val termConditionStateFlow = MutableStateFlow<AboutUsInfoResult>(AboutUsInfoResult.Loading)
        termConditionStateFlow.value = AboutUsInfoResult.Idle
        viewModelScope.launch {
            termsConditionUseCase.execute(appId).collect { result ->
                when (result) {
                    is Result2.Success -> {
                        termConditionStateFlow.value = AboutUsInfoResult.Success(result.value)
                    }

                    is Result2.Failure -> {
                        termConditionStateFlow.value = AboutUsInfoResult.Failure(result.exception)
                    }
                }
            }
        }
        return termConditionStateFlow
    }
}
