package fenvedex.tv

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReadableMap
import com.ixletor.QPNxgPlatformAuthorizerModule
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JS app's part of QPNxgPlatformAuthorizer: it answers each user token event with its signed-in
 * user's token (tools/start --user-token, -Duser_token), or, with no user, with the platform's
 * user token failure (0x20103).
 */
object PlatformAuthStart {
    fun answerTokenEvents(app: Application, userToken: String?) {
        val host = (app as ReactApplication).reactNativeHost.reactInstanceManager
        host.createReactContextInBackground()
        host.currentReactContext.emittedEvents.setListener { name, payload ->
            if (name == QPNxgPlatformAuthorizerModule.USER_AUTH_EVENT) {
                val answer = JSONArray().put((payload as ReadableMap).getInt("userAuthCallbackID"))
                if (userToken != null) answer.put(userToken).put(JSONObject.NULL)
                else answer.put(JSONObject.NULL).put(JSONObject().put("errorCode", 131331).put("errorDescription", "No signed-in user"))
                host.callNativeMethod("QPNxgPlatformAuthorizer", "completeUserAuthorization", answer.toString())
            }
        }
    }
}
