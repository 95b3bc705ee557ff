package signin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di3.sdkModules
import app.di3.sdkProperties
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts the SDK's Koin the way the host does (sdkModules, sdkProperties) against a loopback
 * MockWebServer standing in for the SDK backend.
 */
class SdkKoinRule : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/").toString()
        stopKoin()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            properties(sdkProperties(url, url))
            modules(sdkModules())
        }
    }

    override fun after() {
        stopKoin()
        server.shutdown()
    }
}
