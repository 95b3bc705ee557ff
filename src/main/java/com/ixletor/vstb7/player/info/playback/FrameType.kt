package com.ixletor.vstb7.player.info.playback

/**
 * The kind of a timed metadata frame.
 */
enum class FrameType {
    META_TAG_TEXT_TYPE,
    META_TAG_PRIVATE_FRAME_TYPE,
    META_TAG_BINARY_TYPE,
    META_TAG_EMSG_TYPE,
    META_TAG_URL_LINK_TYPE,
    META_TAG_PICTURE_TYPE,
    META_TAG_GEOB_TYPE,
    META_TAG_COMMENTS_TYPE
}
