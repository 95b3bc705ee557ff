/*
 * Registers ChatAgentModule with React Native as the package's one native module, created on the
 * given React context, and supplies no view managers, so it adds no native UI.
 */
package app.solsara

import fenvedex.tv.reactbridge.ChatAgentModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ChatAgentReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            ChatAgentModule(reactContext),
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
