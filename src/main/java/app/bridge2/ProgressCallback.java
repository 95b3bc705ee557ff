/*
 * Reports progress keyed by a string against a maximum, plus success, or failure carrying the
 * exception.
 */
package app.bridge2;

public interface ProgressCallback {
  void onProgress(String key, Integer progress, Integer max);

  void onFailure(Exception e);

  void onSuccess();
}
