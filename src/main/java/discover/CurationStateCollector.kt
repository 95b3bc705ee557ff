/*
 * Turns each Result2 emitted by a flow into a WidgetResult on a shared state: Success carries its
 * value as the WidgetResponse, and Failure carries its exception.
 */
package discover

import app.discover.state.WidgetResult
import app.result.Result2
import com.miriria.domain.entities.curation.WidgetResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CurationStateCollector<T>(private val state: MutableStateFlow<WidgetResult>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Result2 throws ClassCastException here, as does the WidgetResponse
        // cast below.
        val result = value as Result2<*>
        when (result) {
            is Result2.Success -> {
                state.value = WidgetResult.Success(
                    widgetResponse = result.value as WidgetResponse
                )
            }

            is Result2.Failure -> {
                state.value =
                    WidgetResult.Failure(result.exception)
            }
        }
    }
}
