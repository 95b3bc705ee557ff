/*
 * Base type for the HTTP exceptions here; being sealed lets errorCategory's when cover its
 * subclasses without an else branch.
 */
package com.ixletor.vstb7.http

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.util.stackTraceString

public sealed class HttpClientException(
	override val message: String?,
	override val cause: Throwable? = null,
	val errorfulCause: Error? = null
) : Exception() {

	/**
	 * Yields e.g. "[ message= m, cause= <stack trace> ]"; parts for a null cause or error are
	 * omitted.
	 */
	override fun toString(): String {
		val builder = StringBuilder("[ ")
		builder.append("message= ").append(message)
		cause?.let { throwable ->
			builder.append(", ").append("cause= ").append(throwable.stackTraceString())
		}
		errorfulCause?.let { error ->
			builder.append(", ").append("erroneousCause= ").append(error.toString())
		}
		return builder.append(" ]").toString()
	}
}
