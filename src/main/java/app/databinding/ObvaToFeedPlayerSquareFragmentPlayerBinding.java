package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the plus_saw_feed_player_square_fragment_player layout, made by its module's mapper. No code reads its views or sets a
 * variable, so it binds the root only.
 */
public class ObvaToFeedPlayerSquareFragmentPlayerBinding extends RootOnlyBinding {
  public ObvaToFeedPlayerSquareFragmentPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
