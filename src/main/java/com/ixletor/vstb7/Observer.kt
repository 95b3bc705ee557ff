package com.ixletor.vstb7

/**
 * Interface definition for a callback to be invoked when a [QPDataBus] implementer
 * wants to notify their removal or addition.
 *
 */


interface Observer {

    /**
     * This method will be invoked by the [QPDataBus] implementer on
     * addition of a key and value.
     *
     */

    fun onAddition(key: String, value: Any)
    /**
     * This method will be invoked by the QPDataBus implementer on
     * removal of a value associated with key.
     *
     */

    fun onRemoval(key: String)


}
