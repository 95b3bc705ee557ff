/*
 * Checks the app's React instance manager: its module registry holds the named modules, each JS
 * name once, and calls to an unknown module or method return an unresolved result with an error
 * code.
 */
package fenvedex.tv

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReactHostTest {
    private val host =
        ApplicationProvider.getApplicationContext<MainApplication>().reactNativeHost.reactInstanceManager

    @Test
    fun everyPackageModuleIsRegisteredUnderItsJsName() {
        // The context is created first so that its native module registry can be read.
        host.createReactContextInBackground()
        val names = host.currentReactContext.nativeModuleRegistry.allModules.map { it.name }
        assertTrue(names.containsAll(listOf("Jose", "ChatAgent", "CastControl")))
        // Equal sizes mean no JS name appears twice.
        assertEquals(names.size, names.toSet().size)
    }

    @Test
    fun unknownModuleOrMethodIsRejected() {
        val noModule = host.callNativeMethod("NoSuchModule", "encrypt", "[]")
        assertFalse(noModule.isResolved)
        assertEquals("E_NO_MODULE", noModule.code)
        // "Jose" is registered, so a missing method gives E_NO_METHOD instead of E_NO_MODULE.
        val noMethod = host.callNativeMethod("Jose", "sign", "[{}]")
        assertFalse(noMethod.isResolved)
        assertEquals("E_NO_METHOD", noMethod.code)
    }
}
