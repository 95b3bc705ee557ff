package com.ixletor.vstb7.process

/**
 * Suspending counterpart of Pipeline. Piping never changes this instance; it returns a new one.
 */
class SuspendablePipeline<Input, Output>(
    private val stepBlock: suspend (Input) -> Output,
) {

    constructor(step: SuspendableStep<Input, Output>) : this(step::process)

    suspend fun await(input: Input): Output = stepBlock(input)

    /**
     * Build pipeline instance for multiple data processing steps
     */
    infix fun <NextOutput> pipe(
        nextStep: suspend (Output) -> NextOutput,
    ): SuspendablePipeline<Input, NextOutput> = SuspendablePipeline(
        object : SuspendableStep<Input, NextOutput> {
            // This pipeline's block finishes before nextStep starts, so stages run one after
            // another in pipe order.
            override suspend fun process(input: Input): NextOutput =
                nextStep(this@SuspendablePipeline.stepBlock(input))
        }
    )

    /**
     * Append pipeline instance with SuspendableStep data process, and return a new pipeline instance
     */
    infix fun <NextOutput> pipe(
        nextStep: SuspendableStep<Output, NextOutput>,
    ): SuspendablePipeline<Input, NextOutput> = pipe(nextStep::process)
}
