/*
 * Binds a layout containing two included HeaderItemBinding sections under footer_item and
 * header_item; bind resolves both or throws. MainFragmentBindingImpl builds one of these for each
 * of its three header-type include slots.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DualHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderItemBinding footerItem;

  @NonNull
  public final HeaderItemBinding headerItem;

  public DualHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderItemBinding footerItem, @NonNull HeaderItemBinding headerItem) {
    this.rootView = rootView;
    this.footerItem = footerItem;
    this.headerItem = headerItem;
  }

  @NonNull
  public static DualHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // footer_item is searched first, so when both children are missing the exception names
      // footer_item.
      id = ResourceIds.footer_item;
      View footerItem = ViewBindings.findChildViewById(rootView, id);
      if (footerItem == null) {
        break missingId;
      }
      HeaderItemBinding binding_footerItem = HeaderItemBinding.bind(footerItem);

      // Reassigning id before this lookup keeps the error message pointing at this view if it is
      // absent.
      id = ResourceIds.header_item;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      HeaderItemBinding binding_headerItem = HeaderItemBinding.bind(headerItem);

      // With both children found, the root is cast to ConstraintLayout and wrapped; any other root
      // type throws ClassCastException.
      return new DualHeaderBinding((ConstraintLayout) rootView, binding_footerItem,
          binding_headerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
