// Stand-in for the live-agent chat SDK's chat.ChatConfig (not served): the organisation, button and
// deployment ids and the live-agent host a chat session is opened with.
package chat;

public class ChatConfig {
    private final String organizationId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;

    private ChatConfig(Builder builder) {
        this.organizationId = builder.organizationId;
        this.buttonId = builder.buttonId;
        this.deploymentId = builder.deploymentId;
        this.liveAgentPod = builder.liveAgentPod;
    }

    public String getOrganizationId() { return organizationId; }

    public String getButtonId() { return buttonId; }

    public String getDeploymentId() { return deploymentId; }

    public String getLiveAgentPod() { return liveAgentPod; }

    public static class Builder {
        private final String organizationId;
        private final String buttonId;
        private final String deploymentId;
        private final String liveAgentPod;

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public ChatConfig build() {
            return new ChatConfig(this);
        }
    }
}
