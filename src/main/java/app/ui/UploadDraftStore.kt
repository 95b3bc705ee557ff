/*
 * Keeps one process-wide, mutable upload draft, covering its text fields, categories, selected
 * tab, content URLs and tagged users, for any code that reads or writes it. reset returns every
 * field to its starting value and replaces the lists with new instances, so references taken
 * earlier keep their old contents.
 */
package app.ui

import com.miriria.domain.entities.creator.category.CategoryInfo
import com.miriria.domain.entities.creator.tagUser.TaggedUser
import com.miriria.domain.entities.feed.ContentUrl

object UploadDraftStore {
    var title: String = ""
    var description: String = ""
    var location: String = ""
    var hashtags: String = ""
    var isSubmitting: Boolean = false
    var isEdited = false

    var categories: List<CategoryInfo> = emptyList()
    var selectedTab: Int=0
    var contentUrls: MutableList<ContentUrl> = mutableListOf()
    var taggedUsers: ArrayList<TaggedUser> = ArrayList()

    fun reset() {
        title = ""
        description = ""
        location = ""
        hashtags = ""
        isSubmitting = false
        isEdited = false
        selectedTab = 0
        categories = emptyList()
        contentUrls = mutableListOf()
        taggedUsers = arrayListOf()
    }
}
