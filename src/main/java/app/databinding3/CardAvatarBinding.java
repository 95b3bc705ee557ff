package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.databinding.RootOnlyBinding;

/**
 * Binding of the plus_saw_discover_all_video_vertical_item layout, made by its module's mapper. No code reads its views or sets a
 * variable, so it binds the root only.
 */
public class CardAvatarBinding extends RootOnlyBinding {
  public CardAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
