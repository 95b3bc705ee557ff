// Stand-in for the live-agent chat SDK's chatui.ChatUiConfig (not served): the UI configuration
// wrapping a chat.ChatConfig.
package chatui;

import chat.ChatConfig;

public class ChatUiConfig {
    private final ChatConfig chatConfig;

    private ChatUiConfig(ChatConfig chatConfig) {
        this.chatConfig = chatConfig;
    }

    public static ChatUiConfig create(ChatConfig chatConfig) {
        return new ChatUiConfig(chatConfig);
    }

    public ChatConfig getChatConfig() { return chatConfig; }
}
