/*
 * Four outcomes of loading widget detail: response loaded, loading, nothing to show, or a failure
 * with its Throwable.
 */
package state

import com.miriria.domain.entities.curation.WidgetDetailResponse

sealed class WidgetDetailState {
    data class Success(val widgetData: WidgetDetailResponse): WidgetDetailState()
    object Loading: WidgetDetailState()
    object Empty: WidgetDetailState()
    data class Failure(val throwable: Throwable): WidgetDetailState()

}
