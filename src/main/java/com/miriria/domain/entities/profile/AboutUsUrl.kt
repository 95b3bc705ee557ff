/*
 * Holds a single mutable url string, nested inside AboutUsDetails.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class AboutUsUrl(var url:String)
