package fenvedex.tv

import com.facebook.react.ReactActivity

/** The launcher activity: hosts the React Native app. */
class MainActivity : ReactActivity() {
    override fun getMainComponentName(): String = "fenvedex"
}
