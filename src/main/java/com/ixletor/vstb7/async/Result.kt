package com.ixletor.vstb7.async

/**
 * [Result] class encapsulates SUCCESS from FAILURE.
 *
 * [Result] is like an [Either] except that one of the possibilities is named as success or failure.
 * Making it clearer what the intent of usage of [Result] is.
 *
 * [Result] is a `sealed` class and hence extension or implementation of this class is restricted.
 *
 * @param [Success] Type of the success value for the [Success.value]
 * @param [Failure] Type of the failure value for the [Failure.value]
 */
sealed class Result<out Success, out Failure>
{
    /**
     * [Success] class encapsulates the value as success for the [Result] class.
     *
     * [Success] derives from [Result].
     *
     * [Success] is a `data` class and hence, instances of this class are comparable based on the [value]
     *
     * @property [value] Value of this [Success]
     *
     * @see [Result]
     */
    data class Success<Success, Failure>(val value: Success): Result<Success, Failure>()

    /**
     * [Failure] class encapsulates the value as failure for the [Result] class.
     *
     * [Failure] derives from [Result].
     *
     * [Failure] is a `data` class and hence, instances of this class are comparable based on the [value]
     *
     * @property [value] Value of this [Failure]
     *
     * @see [Result]
     */
    data class Failure<Success, Failure>(val value: Failure): Result<Success, Failure>()
}
