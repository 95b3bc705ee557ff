/*
 * Lists this package's native modules and view managers for React Native, which registers them
 * when the package is added to the host. Each module gets the same React context; the view
 * managers take none.
 */
package com.ixletor

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the QP Next Gen SDK's native modules and view managers that no other package lists.
 */
class QpNxgPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            QPNxgAudioServiceModule(reactContext),
            QPNxgAPSServiceModule(reactContext),
            QPNxgBookmarkServiceModule(reactContext),
            QPNxgContentAuthorizerModule(reactContext),
            QPNxgConvivaModule(reactContext),
            QPNxgDeviceInformationModule(reactContext),
            QPNxgPlatformAuthorizerModule(reactContext),
            com.ixletor.cast.QPNxgCastAuthorizerModule(reactContext),
            com.ixletor.playback.QpNxgPlayerModule(reactContext),
            com.ixletor.playback.offline.QpNxgDownloadMgrModule(reactContext),
        )
    }

    /**
     * The player view manager here registers as "QpNxgPlayerView" for JS, and its views look up
     * players held by QpNxgPlayerModule, which is built in the list above.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            com.ixletor.playback.QpNxgBannerViewManager(),
            fenvedex.tv.views.QPSeekbarManager(),
            com.ixletor.playback.QpNxgPlayerViewManager(),
        )
    }
}
