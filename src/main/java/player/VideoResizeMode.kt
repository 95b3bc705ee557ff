package player

/**
 * How the SDK's player fits a video in its view; AUTO lets the player choose from the video's shape.
 */
enum class VideoResizeMode {
    AUTO,
}
