package com.ixletor.vstb7.process

/**
 * One processing step of a [Pipeline] (the blocking counterpart of [SuspendableStep]).
 */
interface Step<in Input, out Output> {
    fun process(input: Input): Output
}
