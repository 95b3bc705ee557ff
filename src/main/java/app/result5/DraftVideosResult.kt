/*
 * Holds a DraftVideo list on success; lacking a failure state, an exhaustive when needs three
 * branches.
 */
package app.result5

import com.miriria.domain.entities.database.DraftVideo

sealed class DraftVideosResult {
    data class Success(val draftVideo: List<DraftVideo>) : DraftVideosResult()

    object Loading : DraftVideosResult()
    object Idle : DraftVideosResult()
}
