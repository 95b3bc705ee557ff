/*
 * Exposes a CoroutineScope that implementers provide for launching coroutines.
 */
package com.ixletor.vstb7.platform

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeContainer {
	val coroutineScope: CoroutineScope
}
