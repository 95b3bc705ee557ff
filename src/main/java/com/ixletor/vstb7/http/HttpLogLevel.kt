/*
 * Amounts of HTTP logging detail, from NONE up to BODY, chosen through the client builder's
 * setLogLevel.
 */
package com.ixletor.vstb7.http

enum class HttpLogLevel {
	NONE, BASIC, HEADERS, BODY
}
