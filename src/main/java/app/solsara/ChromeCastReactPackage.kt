/*
 * Exposes QPNxgChromeCastControlModule to React Native as the package's one native module, created
 * with the given React application context; the package adds no view managers, so no native views
 * are registered.
 */
package app.solsara

import fenvedex.tv.reactbridge.QPNxgChromeCastControlModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ChromeCastReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            QPNxgChromeCastControlModule(reactContext),
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
