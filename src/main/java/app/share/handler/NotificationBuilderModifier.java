package app.share.handler;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.o_2;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * Modifies a notification builder.
 */
public interface NotificationBuilderModifier {
    /**
     * Modifies the notification builder.
     * @param context Context.
     * @param extras Bundle extras from the notification payload.
     * @param builder The notification builder to modify
     * @param config CleverTap SDK's config.
     * @return The modified notification builder
     */
    o_2.i_2 modifyNotification(Context context, Bundle extras, o_2.i_2 builder, CleverTapInstanceConfig config);
}
