/*
 * Contract for listing saved draft videos and deleting one by id or all of them.
 */
package app.draft

import com.miriria.domain.entities.database.DraftVideo

interface DraftRepository {

    val drafts: List<DraftVideo>
    fun removeItem(id: Int)
    fun clearDrafts()

}
