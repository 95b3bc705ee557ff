/*
 * Registers a single native module, QPNxgChromeCastControlModule, with React Native for the given
 * context. It supplies no view managers, so JavaScript gains cast control calls but no native UI
 * components.
 */
package fenvedex.tv.reactbridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.util.Arrays

/**
 * this is the hook-up module for QP Next Gen SDK react native.
 */
class QpNxgCastingPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return Arrays.asList<NativeModule>(
            QPNxgChromeCastControlModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList<ViewManager<*, *>>()
    }
}
