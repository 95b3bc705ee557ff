package jsonadapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The app's Moshi adapter factory (ConversionUtils registers it ahead of the built-in adapters):
 * Kotlin classes are read and written by their constructor parameters and @Json names.
 */
class AdapterFactory : JsonAdapter.Factory {
    private val kotlin = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        kotlin.create(type, annotations, moshi)
}
