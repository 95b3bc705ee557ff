// Stand-in for com.google.ads.interactivemedia.pal.NonceLoader (IMA PAL SDK, not served): answers each
// request with a NonceManager whose nonce is a URL-safe digest of the request's values (cut to its
// nonceLengthLimit), delivered through a Task.
package com.google.ads.interactivemedia.pal;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public class NonceLoader {
    private final ConsentSettings consentSettings;

    public NonceLoader(Context context, ConsentSettings consentSettings) { this.consentSettings = consentSettings; }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        TaskCompletionSource<NonceManager> source = new TaskCompletionSource<>();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String input = request.values.toString() + consentSettings.allowStorage();
            String nonce = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(digest.digest(input.getBytes(StandardCharsets.UTF_8)));
            Object limit = request.values.get("nonceLengthLimit");
            if (limit instanceof Integer && (Integer) limit > 0 && nonce.length() > (Integer) limit) {
                nonce = nonce.substring(0, (Integer) limit);
            }
            source.setResult(new NonceManager(nonce));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
