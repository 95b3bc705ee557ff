/*
 * Represents a widget detail load as one of four states: loading, empty, failure with its
 * throwable, or success with the response.
 */
package app.discover.state

import com.miriria.domain.entities.curation.WidgetDetailResponse

sealed class WidgetDetailResult {
    data class Success(val widgetData: WidgetDetailResponse) : WidgetDetailResult()
    object Loading : WidgetDetailResult()
    data class Failure(val throwable: Throwable) : WidgetDetailResult()
    object Empty : WidgetDetailResult()
}
