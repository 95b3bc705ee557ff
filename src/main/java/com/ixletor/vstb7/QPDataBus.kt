/*
 * Keeps a process-wide map from string keys to weakly held values, so a stored value can be
 * collected and then reads as null, and tells registered observers of each add and of each removal
 * of a present key.
 */
package com.ixletor.vstb7

import androidx.annotation.Keep
import java.lang.ref.WeakReference

internal const val MODULE_NAME = "QPDataBus"

@Keep
object QPDataBus {

    private val dataBus: HashMap<String, WeakReference<Any>> by lazy { HashMap() }
    private val observers: ArrayList<Observer> by lazy { ArrayList() }

    private fun notifyObserversForAddition(key: String, reference: WeakReference<Any>) {
         // Observers hear of an addition only while its value is still reachable.
         observers.forEach { reference.get()?.let { value ->
             it.onAddition(key,value) } }
    }

    private fun notifyObserversForRemoval(key: String) {
        observers.forEach { it.onRemoval(key) }
    }

    fun add(key: String, value: Any) {
        dataBus[key] = WeakReference(value)
        dataBus[key]?.let { notifyObserversForAddition(key, it) }
    }

    operator fun get(key: String): Any? {
        // Returns null both for unknown keys and for values already collected.
        return if (dataBus.containsKey(key)) dataBus[key]?.get() else null
    }

    fun registerObserver(observer: Observer) {
        observers.add(observer)

    }

    fun remove(key: String) {

        if (dataBus.containsKey(key)){
            dataBus.remove(key)
            notifyObserversForRemoval(key)
        }
    }

    fun removeObserver(observer: Observer) {
        observers.removeAt(observers.indexOf(observer))
    }
}
