/*
 * Declares the host that app code uses to drive a React Native runtime: reload, refresh and cache
 * clearing, developer and debug switches, lookup of views and modules by name, bundle location,
 * request headers, and named events with a ReadableArray payload and a delay. Extending
 * JSExceptionHandler means every implementer also receives JavaScript exceptions. Nothing here
 * fixes a call order between startInstance and onContextReady.
 */
package app.bridge2;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;

import app.common.PromptDialog;
import settings.DevSettings;

public interface ReactHost extends JSExceptionHandler {
  DevSettings getDevSettings();

  boolean isDevSupportEnabled();

  void reloadApp();

  void startInstance(ReactContext reactContext);

  View findViewByName(String name);

  PromptDialog getModule(String name);

  void showView(View view);

  void clearCache();

  Activity getCurrentActivity();

  void setDebugMode(boolean enabled);

  String getBundleUrl();

  void setListener(HostListener listener);

  String getJsBundleFile();

  boolean isReady();

  void setLoading(boolean loading);

  void refresh();

  void registerCallback(String tag, RepostDialog callback);

  /**
   * Returns a pair shaped like the one it receives, so an implementer may replace the string, the
   * specs or both.
   */
  Pair<String, RequestSpec[]> remapHeaders(Pair<String, RequestSpec[]> pair);

  void setRemoteDebug(boolean debug);

  ScriptMode getScriptMode();

  String getAppKey();

  DeveloperTools getDeveloperTools();

  void dismissDevMenu();

  RequestSpec[] getHeaders();

  String getMainComponent();

  void emitEvent(String name, ReadableArray payload, int delay);

  void onContextReady(ReactContext reactContext);

  void reloadJs();

  void addMethod(String key, ResultCallback callback);

  void setDevEnabled(boolean enabled);
}
