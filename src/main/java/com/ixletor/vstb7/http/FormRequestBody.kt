package com.ixletor.vstb7.http

/**
 * Callback to provide information about the form contents sent in a request body
 * for a request of Content-Type "application/x-www-form-urlencoded".
 */
interface FormRequestBody {

    /** The number of entries in this form */
    val count: Int

    /** Returns the key-value pair at the specified index */
    fun formFieldEntryAt(index: Int): Pair<String, String>

    /**
     * `true` if the key-value pair at the given index are already URL-encoded
     * and MUST therefore not be encoded by the HTTP client implementation, or
     * `false` if they are not encoded yet and must hence be encoded by the HTTP
     * client implementation.
     *
     * Note that this means if this callback returns `false`, the HTTP client implementation
     * cannot check whether any characters within the fields are all allowed by the spec
     * of URL-encoding, and must encode them all. Otherwise if it returns `true`,
     * [formFieldEntryAt] must all be URL-encoded by the implementer.
     */
    fun isFormFieldEncoded(index: Int): Boolean

}
