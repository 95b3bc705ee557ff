package app.network.status

/**
 * HTTP status codes the network layer compares answers with.
 */
enum class HttpStatus(val code: Int) {
    OK(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
}
