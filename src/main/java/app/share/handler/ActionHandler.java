package app.share.handler;

import android.content.Context;
import android.os.Bundle;

/**
 * URL and Bundle input are checked separately; both checks also receive the source.
 */
public interface ActionHandler {
    /**
     * Checks if this handler can process URI-based actions.
     *
     * @return true if this handler supports URI handling
     */
    boolean canHandleUrl(Context context, String url, String source);


    /**
     * Checks if this handler can process Bundle-based actions.
     *
     * @return true if this handler supports Bundle handling
     */

    boolean canHandleBundle(Context context, Bundle extras, String source);
}
