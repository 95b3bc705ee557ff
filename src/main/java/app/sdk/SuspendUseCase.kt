package app.sdk

/**
 * One-input suspending operation; execute returns a non-null output.
 */
interface SuspendUseCase<in InputT, out OutputT> {
    suspend fun execute(input: InputT): OutputT
}
