/*
 * Holds a serializable profile in which name and label start empty, items and keys start as empty
 * lists, and tags stays null until it is set.
 */
package model

import java.io.Serializable

public class UserProfile2 : Serializable {
    public var name: String?
    public var label: String?
    public var tags: ArrayList<String>? = null
    private var items: ArrayList<MediaItem>? = null

    public var keys:ArrayList<String> = ArrayList()

    init {
        items = ArrayList()
        name = ""
        label = ""
    }
}
