// Stand-in for com.google.android.gms.common.api.Result (play-services-base, not served).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
