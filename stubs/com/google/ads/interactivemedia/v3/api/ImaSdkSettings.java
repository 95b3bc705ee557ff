// Stand-in for the IMA SDK's ImaSdkSettings (not served): the settings the player sets.
package com.google.ads.interactivemedia.v3.api;

/**
 * The IMA SDK's ImaSdkSettings is an interface made by ImaSdkFactory; here it is a plain class.
 */
public class ImaSdkSettings {
    private boolean autoPlayAdBreaks = true;
    private String language = "en";
    private String playerType;
    private String playerVersion;

    public boolean isAutoPlayAdBreaks() {
        return autoPlayAdBreaks;
    }

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }
}
