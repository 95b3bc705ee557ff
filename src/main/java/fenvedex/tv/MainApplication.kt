package fenvedex.tv

import android.app.Application

/** The application: the program's start. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
