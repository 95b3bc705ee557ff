/*
 * Declares a step that suspends while turning one input into one output.
 */
package com.ixletor.vstb7.process

interface SuspendableStep<in Input, out Output> {
    suspend fun process(input: Input): Output
}
