// Stand-in for com.google.android.gms.common.api.ResultCallback (play-services-base, not served).
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public interface ResultCallback<R extends Result> {
    void onResult(@NonNull R result);
}
