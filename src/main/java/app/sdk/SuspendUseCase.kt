package app.sdk

/**
 * One-input suspending operation; the nullable output lets execute return null.
 */
interface SuspendUseCase<in InputT, out OutputT> {
    suspend fun execute(input: InputT): OutputT?
}
