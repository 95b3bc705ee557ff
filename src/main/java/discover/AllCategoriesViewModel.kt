/*
 * Gives curation data for one id as a state flow: each call makes a fresh state, collects the
 * repository's flow in viewModelScope, and lets CurationStateCollector write each result into it.
 */
package discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.state.WidgetResult
import app.result.Result2
import com.miriria.domain.entities.curation.WidgetResponse
import app.remote.api.CurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AllCategoriesViewModel(private val curationRepository: CurationRepository?) : ViewModel() {

    fun getCurationDataById(id: String): MutableStateFlow<WidgetResult> {
        val state = MutableStateFlow<WidgetResult>(WidgetResult.Loading)
        // Callers first see Empty, as Loading is replaced before the state is returned.
        state.value = WidgetResult.Empty

        viewModelScope.launch {
            // The !! throws inside the launched coroutine if the repository is null.
            val curationFlow: Flow<Result2<WidgetResponse>> = curationRepository!!.getCurationDataById(id)
            curationFlow.collect(CurationStateCollector(state))
        }
        return state
    }
}
