package fenvedex.tv

import android.app.Application
import app.react.JoseReactPackage
import app.solsara.ChatAgentReactPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.ixletor.QpNxgPackage
import fenvedex.tv.reactbridge.QpNxgCastingPackage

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
    }
}
