/*
 * Extends ActionHandler with a method that acts on extras and a result code.
 */
package app.share.handler;

import android.content.Context;
import android.os.Bundle;

public interface ConditionalActionHandler extends ActionHandler {
    boolean handleAction(Context context, Bundle extras, int resultCode);
}
