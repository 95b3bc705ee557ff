package nu

import com.google.gson.Gson

/**
 * JSON text to and from objects through the Gson instance the caller passes.
 */
object JsonUtils {
    fun toJson(gson: Gson, value: Any?): String = gson.toJson(value)

    fun <T> fromJson(gson: Gson, json: String, type: Class<T>): T = gson.fromJson(json, type)
}
