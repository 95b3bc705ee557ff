// Stand-in for the short-video SDK's server (see BackendServer): small JSON helpers it answers with.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal val gson: Gson = Gson()

/** A JSON object from pairs; null values are left out (the DTOs default them). */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    for ((k, v) in pairs) if (v != null) o.add(k, tree(v))
    return o
}

internal fun tree(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> if (x != null) o.add(k.toString(), tree(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(tree(it)) } }
    is Array<*> -> JsonArray().also { a -> v.forEach { a.add(tree(it)) } }
    else -> gson.toJsonTree(v)
}

/** Parses a request body; an empty or broken body reads as an empty object. */
internal fun parseBody(text: String): JsonObject = try {
    val e = JsonParser.parseString(text)
    if (e.isJsonObject) e.asJsonObject else JsonObject()
} catch (t: Throwable) {
    JsonObject()
}

internal fun JsonObject.str(key: String): String? {
    val e = get(key) ?: return null
    if (e.isJsonNull) return null
    return if (e.isJsonPrimitive) e.asString else e.toString()
}

internal fun JsonObject.bool(key: String): Boolean? {
    val e = get(key) ?: return null
    if (!e.isJsonPrimitive) return null
    val p = e.asJsonPrimitive
    return when {
        p.isBoolean -> p.asBoolean
        p.isNumber -> p.asInt != 0
        else -> p.asString.equals("true", true) || p.asString == "1"
    }
}

internal fun JsonObject.int(key: String): Int? = try {
    get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDouble()?.toInt()
} catch (e: NumberFormatException) {
    null
}

internal fun JsonObject.strList(key: String): List<String> {
    val e = get(key) ?: return emptyList()
    if (!e.isJsonArray) return emptyList()
    return e.asJsonArray.mapNotNull { x ->
        when {
            x.isJsonPrimitive -> x.asString
            x.isJsonObject -> x.asJsonObject.str("userId") ?: x.asJsonObject.str("id")
            else -> null
        }
    }
}

internal fun JsonObject.objList(key: String): List<JsonObject> {
    val e = get(key) ?: return emptyList()
    if (!e.isJsonArray) return emptyList()
    return e.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
}
