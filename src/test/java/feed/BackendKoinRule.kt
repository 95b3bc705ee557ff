package feed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di3.sdkModules
import app.di3.sdkProperties
import backend.BackendServer
import config.ActivityState
import java.util.Locale
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get

/** Starts the SDK's Koin as the host does, its base URLs pointed at the backend replacement on loopback. */
class BackendKoinRule : ExternalResource() {
    lateinit var baseUrl: String

    override fun before() {
        baseUrl = BackendServer.start()
        stopKoin()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            properties(sdkProperties(baseUrl, baseUrl))
            modules(sdkModules())
        }
        // The host's country, as MainApplication sets it in the SDK's config (a passed key check stores it as the region).
        get<ActivityState>(ActivityState::class.java, named("config_module")).config.country = Locale.getDefault().country
    }

    override fun after() {
        stopKoin()
        BackendServer.stop()
    }
}
