package status

/**
 * The `statusCode` values the SDK backend puts in its JSON answers (BaseResponseDto.statusCode).
 */
enum class ResponseStatus(val code: Int) {
    DATA_FOUND(200),
    INCORRECT_PASSWORD(403),
    UNAUTHORIZED_USER(401),
    // Account states the home feed shows a dialog for (ApiStatusLiveData).
    BUSINESS_NOT_FOUND(410),
    ACCOUNT_DEACTIVATE(423),
}
