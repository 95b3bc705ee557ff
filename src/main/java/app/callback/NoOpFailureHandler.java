/*
 * A failure handler that never asks for a retry and ignores every failure it receives.
 */
package app.callback;

import retrofit2.Call;

public class NoOpFailureHandler implements FailureHandler {

  @Override public boolean shouldRetry() {
    return false;
  }

  @Override public void onFailure(Call<Object> call, Throwable t) {
    // No-op
  }
}
