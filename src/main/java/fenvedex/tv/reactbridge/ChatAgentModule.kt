/*
 * Exposes a React Native module named "ChatAgent" with one method. That method builds a chat
 * client from fixed organization, button and deployment identifiers and a host, then starts a chat
 * session once the client is delivered through onResult.
 */
package fenvedex.tv.reactbridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

import chat.ChatConfig

import chatui.ChatLauncher
import chatui.ChatUiConfig

class ChatAgentModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "ChatAgent"
    }

    @ReactMethod
    fun startChatAgent() {
        val chatAgent = ChatLauncher.configure(ChatUiConfig.create(ChatConfig.Builder(
            "YOUR_ORGANIZATION_ID",
            "YOUR_CHAT_BUTTON_ID",
            "YOUR_DEPLOYMENT_ID",
            "liveagent.example"
        ).build())).createClient(reactApplicationContext)

        // The session start is posted to the UI thread. currentActivity is read when that task
        // runs, not when startChatAgent was called.
        chatAgent.onResult({ _, chatUIClient ->
            UiThreadUtil.runOnUiThread {
                chatUIClient.startSession(currentActivity)
            }

        })
    }
}
