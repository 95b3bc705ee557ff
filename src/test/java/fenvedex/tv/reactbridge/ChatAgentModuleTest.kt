/*
 * Checks under Robolectric that the ChatAgent module's startChatAgent, called as JS would call it,
 * shows a dialog over the running activity. The activity is set up first, then the call goes
 * through the app's React instance manager with an empty argument array.
 */
package fenvedex.tv.reactbridge

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import fenvedex.tv.MainApplication
import fenvedex.tv.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatAgentModuleTest {
    @Test
    fun startChatAgentOpensTheChatOverTheCurrentActivity() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = ApplicationProvider.getApplicationContext<MainApplication>().reactNativeHost.reactInstanceManager
        host.callNativeMethod("ChatAgent", "startChatAgent", "[]")
        // The main looper is drained so that any work the call posted runs before the latest
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
