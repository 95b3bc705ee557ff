/*
 * Collects the settings for a Request2. Only url, identifier and token are set here; the other
 * fields keep their Java defaults, except priority, which starts at MEDIUM.
 */
package app.network.request;

import java.util.HashMap;
import java.util.List;

import k9.h_2;

public class RequestBuilder {
    String url;
    String identifier;
    String token;
    Object body;
    String cacheDirectory;
    HashMap<String, List<String>> headers;
    int retryLimit;
    int timeoutMs;
    h_2 priority = h_2.MEDIUM;

    public RequestBuilder(String url, String identifier, String token) {
        this.url = url;
        this.identifier = identifier;
        this.token = token;
    }

    public Request2 build() {
        return new Request2(this);
    }
}
