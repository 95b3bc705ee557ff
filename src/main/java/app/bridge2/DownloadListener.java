/*
 * Callback contract for one download: start with its URL, progress against a maximum, and
 * cancellation.
 */
package app.bridge2;

public interface DownloadListener {
  void onStart(String url);

  void onCancel();

  void onUpdate(String url, Integer progress, Integer max);
}
