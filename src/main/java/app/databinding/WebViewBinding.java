/*
 * Abstract data-binding holder for the web view screen. It exposes a content layout, a loading
 * bar, a message text, the included toolbar as an ImageActionBarBinding, and the WebView. Its
 * inflate methods build the concrete subclass through ViewDataBinding.inflateInternal for
 * LayoutIds.web_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  /**
   * Holds a nested binding, not a view. The subclass forwards invalidation, pending checks and
   * execution to it.
   */
  @NonNull
  public final ImageActionBarBinding toolbarInclude;

  @NonNull
  public final WebView webView;

  protected WebViewBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final LinearLayout contentLayout,
      @NonNull final ProgressBar loadingBar, @NonNull final TextView messageText,
      @NonNull final ImageActionBarBinding toolbarInclude, @NonNull final WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Null parent and no attachment, so the caller places the returned root itself. The cast
    // relies on the layout id producing a WebViewBinding subclass.
    return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.web_view, null, false, component);
  }
}
