// Stand-in for the platform's custom Cast receiver application (the web app that runs on the Cast
// device, which cannot be had). It listens on the player namespace the SDK's CastManager uses,
// keeps the user context a sender registers (token, client and proxy client) and answers it with
// a deviceRegistration message: success when the context carries a token and both clients, an
// error message otherwise. Other messages are kept and not answered.
package com.ixletor.castreceiver;

import com.google.android.gms.cast.CastReceiver;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerReceiverApplication implements CastReceiver.Application {
    public static final String NAMESPACE = "urn:x-cast:com.ixletor.platform.player.cast";

    private JSONObject userContext;

    /** The last user context a sender registered, or null. */
    public synchronized JSONObject getUserContext() { return userContext; }

    @Override
    public void onMessage(CastReceiver receiver, String namespace, String message) {
        if (!NAMESPACE.equals(namespace)) return;
        try {
            JSONObject castMessage = new JSONObject(message);
            if (!"userContext".equals(castMessage.optString("messageName"))) return;
            JSONObject context = castMessage.optJSONObject("message");
            String token = context == null ? "" : context.optString("userAuthToken");
            boolean complete = context != null && !token.isEmpty()
                    && context.optJSONObject("platformClient") != null
                    && context.optJSONObject("platformProxyClient") != null;
            JSONObject reply = new JSONObject()
                    .put("messageName", "deviceRegistration")
                    .put("messageOrigin", "receiver");
            if (complete) {
                synchronized (this) { userContext = context; }
                reply.put("messageType", "success")
                        .put("message", new JSONObject().put("castDeviceId", receiver.getDevice().getDeviceId()));
            } else {
                reply.put("messageType", "error")
                        .put("message", new JSONObject()
                                .put("errorCode", 401)
                                .put("errorMessage", "User context without token or clients")
                                .put("componentErrorCode", 1));
            }
            receiver.send(NAMESPACE, reply.toString());
        } catch (JSONException e) {
            // Not JSON: the receiver ignores it.
        }
    }
}
