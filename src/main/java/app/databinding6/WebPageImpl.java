package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of the plus_saw_profile_webview_fragment layout, made by its module's mapper. No code reads its views or sets a
 * variable, so it binds the root only.
 */
public class WebPageImpl extends RootOnlyBinding {
  public WebPageImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
