/*
 * Holds one serializable media record whose title, url and hash start as empty strings and whose
 * size starts at -1.
 */
package model

import java.io.Serializable

public class MediaItem : Serializable {
    public var title: String?
    public var url: String?
    public var hash: String?
    public var size:Long

    init {
        title = ""
        url = ""
        hash = ""
        size = -1
    }

}
