/*
 * Represents a widget load as loading, empty, failed with a throwable, or succeeded with the
 * widget response.
 */
package app.discover.state

import com.miriria.domain.entities.curation.WidgetResponse

sealed class WidgetResult {
    data class Success(val widgetResponse: WidgetResponse) : WidgetResult()
    object Loading : WidgetResult()
    data class Failure(val throwable: Throwable) : WidgetResult()
    object Empty : WidgetResult()
}
