// Stand-in for the live-agent chat SDK's chatui.ChatLauncher (not served): makes chat UI clients for
// a configuration.
package chatui;

import android.content.Context;

public class ChatLauncher {
    private final ChatUiConfig config;

    private ChatLauncher(ChatUiConfig config) {
        this.config = config;
    }

    public static ChatLauncher configure(ChatUiConfig config) {
        return new ChatLauncher(config);
    }

    public Async<ChatUIClient> createClient(Context context) {
        Async<ChatUIClient> async = new Async<>();
        async.setResult(new ChatUIClient(context.getApplicationContext(), config));
        return async;
    }
}
