package com.ixletor.vstb7.process

/**
 * Wraps one function. Each pipe returns a new pipeline and leaves this one unchanged, so one base
 * pipeline can be extended in several directions.
 */
class Pipeline<Input, Output>(
    @PublishedApi internal val stepBlock: (Input) -> Output,
) {

    /**
     * Keeps a reference to the step's process, so execute calls step.process directly.
     */
    constructor(step: Step<Input, Output>) : this(step::process)

    fun execute(input: Input): Output = stepBlock(input)

    /**
     * Build pipeline instance for multiple data processing steps
     */
    inline infix fun <NextOutput> pipe(
        crossinline nextStep: (Output) -> NextOutput,
    ): Pipeline<Input, NextOutput> = Pipeline(
        object : Step<Input, NextOutput> {
            // Runs this pipeline's block first and passes its result to nextStep, so stages run in
            // the order they were piped.
            override fun process(input: Input): NextOutput = nextStep(this@Pipeline.stepBlock(input))
        }
    )

    /**
     * Append pipeline instance with Step data process, and return a new pipeline instance
     */
    infix fun <NextOutput> pipe(
        nextStep: Step<Output, NextOutput>,
    ): Pipeline<Input, NextOutput> = pipe(nextStep::process)

    companion object {

        /**
         * Build pipeline instance for single data processor
         */
        fun <Input, Output> create(nextStep: (Input) -> Output): Pipeline<Input, Output> =
            Pipeline(nextStep)

        /**
         * Build pipeline instance for single data processor
         */
        fun <Input, Output> create(nextStep: Step<Input, Output>): Pipeline<Input, Output> =
            Pipeline(nextStep)
    }
}
