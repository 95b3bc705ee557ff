// Stand-in for the live-agent chat SDK's chatui.ChatUIClient (not served): startSession opens the
// chat window over the given activity; with no live-agent server to reach, the window shows the
// session it would join and that it waits for an agent.
package chatui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import chat.ChatConfig;

public class ChatUIClient {
    private final Context context;
    private final ChatUiConfig config;
    private AlertDialog window;

    ChatUIClient(Context context, ChatUiConfig config) {
        this.context = context;
        this.config = config;
    }

    public void startSession(Activity activity) {
        if (activity == null) {
            throw new IllegalStateException("A chat session needs an activity to show in");
        }
        ChatConfig chat = config.getChatConfig();
        String text = "Chat with " + chat.getLiveAgentPod() + " (organization " + chat.getOrganizationId()
                + ", button " + chat.getButtonId() + ", deployment " + chat.getDeploymentId()
                + "): waiting for an agent";
        System.out.println("[chat] session started: " + text);
        window = new AlertDialog.Builder(activity).setTitle("Chat").setMessage(text).create();
        window.show();
    }

    public boolean isSessionActive() {
        return window != null && window.isShowing();
    }
}
