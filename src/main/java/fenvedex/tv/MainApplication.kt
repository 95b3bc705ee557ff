package fenvedex.tv

import android.app.Application
import app.di3.sdkModules
import app.di3.sdkProperties
import app.feed2.feedModule
import verticaldi.VerticalFeedModules
import app.widget.di.widgetModule
import app.di.module as screensModule
import module.modules as repositoryModules
import app.di.modules.appModule as feedScreensModule
import app.store.modules.storeModule
import com.miriria.presentation.activities.webPagesModule
import config.ActivityState
import directmessage.di.directMessageModule
import app.notification.di.notificationModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import rewards.di.rewardsModule
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import app.react.JoseReactPackage
import app.solsara.ChatAgentReactPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.ixletor.QpNxgPackage
import fenvedex.tv.reactbridge.QpNxgCastingPackage
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import analytics.AnalyticsListener
import app.analytics.events.AnalyticsEvents
import callbacks.GISdkCallback
import callbacks.SdkInitCallback
import com.miriria.domain.entities.feed.VideoInfo
import sdk.SdkEvent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import error.ApiException

/** The application: the program's start, the React Native application hosting the native modules. */
class MainApplication : Application(), ReactApplication {

    private val mReactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        // Every package of the app once. app.solsara.ChromeCastReactPackage is left out: it registers
        // the same "CastControl" module as QpNxgCastingPackage, and RN refuses a module name twice.
        override fun getPackages(): List<ReactPackage> = listOf(
            JoseReactPackage(),
            ChatAgentReactPackage(),
            QpNxgCastingPackage(),
            QpNxgPackage(),
        )
    }

    override fun getReactNativeHost(): ReactNativeHost = mReactNativeHost

    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false)
        // The short-video SDK's backend: a setting (the system property overrides the resource).
        val baseUrl = System.getProperty("miriria.base.url") ?: getString(R.string.miriria_base_url)
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            properties(sdkProperties(baseUrl, baseUrl))
            // The SDK's own screen modules first; the modules after them complete what those leave out
            // (a later definition of the same type overrides an earlier one).
            modules(sdkModules() + repositoryModules + screensModule + feedScreensModule + storeModule +
                feedModule + VerticalFeedModules.verticalModules + widgetModule + rewardsModule + webPagesModule + directMessageModule + notificationModules)
        }
        KoinJavaComponent.get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().apply {
            // The host's context, which the SDK's deep links take their package prefix from.
            appContext = this@MainApplication
            // The SDK's host: its key check's outcome and its analytics events go to JS; the events are sent to the backend too.
            SDKInitCallBack = object : SdkInitCallback {
                override fun onInitResult(status: String, error: ApiException?) = sendEvent("miriRiaSdkInit", Arguments.createMap().apply {
                    putString("status", status)
                    putString("errorCode", error?.errorCode)
                    putString("errorMessage", error?.errorMessage)
                })
            }
            miriRiaAnalyticsCallback = object : AnalyticsListener {
                override fun onAnalyticsEvent(event: AnalyticsEvents) = sendEvent("miriRiaAnalyticsEvent", Arguments.createMap().apply {
                    putString("eventName", event.event.eventName)
                    putMap("properties", Arguments.createMap().apply { event.properties.forEach { (key, value) -> putString(key, value?.toString()) } })
                })
            }
            enableAnalyticsEvents(true)
            // The SDK's calls to its host (login required, logout, a profile to show, a recorded product event) go to JS;
            // createFragment keeps its default (the host shows no ad row).
            GISdkCallback = object : GISdkCallback {
                override fun onSdkEvent(event: SdkEvent, info: Any?) = sendEvent("miriRiaSdkEvent", Arguments.createMap().apply {
                    putString("event", event.name)
                    putString("videoId", (info as? VideoInfo)?.videoId)
                })
                override fun onProfileClicked(userId: String) = sendEvent("miriRiaProfileClicked", Arguments.createMap().apply { putString("userId", userId) })
                override fun onEvent(eventId: String, eventReferenceId: Int) = sendEvent("miriRiaEvent", Arguments.createMap().apply {
                    putString("eventId", eventId)
                    putInt("eventReferenceId", eventReferenceId)
                })
            }
            // The host's country, which a passed key check stores as the session's region (its language stays the SDK's default).
            country = java.util.Locale.getDefault().country
        }
    }

    /** Emits an SDK event to JS as the native modules do (the React context is started first when the SDK opened before it). */
    private fun sendEvent(eventName: String, eventPayload: WritableMap) {
        val manager = reactNativeHost.reactInstanceManager
        if (!manager.hasStartedCreatingInitialContext()) manager.createReactContextInBackground()
        manager.currentReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, eventPayload)
    }
}
