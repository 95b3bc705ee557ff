package app.service

/**
 * The SDK's placeholder service, registered as a single in the core module; it holds no state.
 */
class EmptyService
