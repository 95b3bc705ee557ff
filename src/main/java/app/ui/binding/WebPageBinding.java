/*
 * Declares the web page screen's close icon, title and WebView as public final fields, and offers
 * two static inflate entry points that end in inflateInternal with the webPage layout, the shorter
 * one supplying the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.res.layout.LayoutResources;

public abstract class WebPageBinding extends ViewDataBinding {

  public final AppCompatImageView closeIcon;

  public final ObvaToBoldTextView tvTitle;

  public final WebView webView;

  public WebPageBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView closeIcon,
      ObvaToBoldTextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public static WebPageBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebPageBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if webPage maps to a binding that is not a
    // WebPageBinding.
    return (WebPageBinding)
        ViewDataBinding.inflateInternal(
            inflater, LayoutResources.webPage, root, attachToRoot, component);
  }
}
