/*
 * Binds a layout holding two included FooterItemBinding sections, found under the secondary footer
 * and secondary header ids. bind looks up both children in order and either returns the full
 * binding or throws an exception that names the first missing id.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DualFooterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FooterItemBinding footerItem;

  @NonNull
  public final FooterItemBinding headerItem;

  public DualFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FooterItemBinding footerItem, @NonNull FooterItemBinding headerItem) {
    this.rootView = rootView;
    this.footerItem = footerItem;
    this.headerItem = headerItem;
  }

  @NonNull
  public static DualFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just searched. For
    // example, if the footer child is found but the header child is not, the exception names
    // secondary_header_item.
    missingId: {
      id = ResourceIds.secondary_footer_item;
      View footerItem = ViewBindings.findChildViewById(rootView, id);
      if (footerItem == null) {
        break missingId;
      }
      FooterItemBinding binding_footerItem = FooterItemBinding.bind(footerItem);

      id = ResourceIds.secondary_header_item;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      FooterItemBinding binding_headerItem = FooterItemBinding.bind(headerItem);

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException.
      return new DualFooterBinding((ConstraintLayout) rootView, binding_footerItem,
          binding_headerItem);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
