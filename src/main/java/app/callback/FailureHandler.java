/*
 * Lets callers decide whether to retry a failed Retrofit call and how to handle its error.
 */
package app.callback;

import retrofit2.Call;

public interface FailureHandler {
    boolean shouldRetry();
    void onFailure(Call<Object> call, Throwable t);
}
