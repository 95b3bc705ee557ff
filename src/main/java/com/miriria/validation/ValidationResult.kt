/*
 * Idle and Empty carry no data, Success holds the response and Failure the throwable. The sealed
 * hierarchy allows exhaustive when matching.
 */
package com.miriria.validation

import com.miriria.domain.entities.userValidation.UserValidationResponse

sealed class ValidationResult {
    object Idle : ValidationResult()
    object Empty : ValidationResult()
    data class Success(val userValidation: UserValidationResponse) : ValidationResult()
    data class Failure(val throwable: Throwable) : ValidationResult()
}
