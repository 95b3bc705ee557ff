/*
 * Holds the views of the fragment_earn_points layout, each looked up by id once in the
 * constructor. The inflate method creates the layout and its binding in one step.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RootOnlyBinding;

/**
 * The earn-points screen: a toolbar container, the list of ways to earn points and the view shown
 * when the config defines none.
 */
public class FragmentEarnPointsBinding extends RootOnlyBinding {
  public final ConstraintLayout toolbarContainer;

  public final RecyclerView rewardsList;

  public final View emptyView;

  public FragmentEarnPointsBinding(@NonNull View root) {
    super(DataBindingUtil.getDefaultComponent(), root);
    // findViewById returns null for an id that is not in this view tree, and these fields keep
    // that null without any check.
    this.toolbarContainer = root.findViewById(app.R.id.toolbarContainer);
    this.rewardsList = root.findViewById(app.R.id.rewardsList);
    this.emptyView = root.findViewById(app.R.id.emptyView);
  }

  /**
   * When attachToParent is true and a parent is given, LayoutInflater returns the parent. The
   * binding's root is then the parent, and the id lookups search the parent's whole tree.
   */
  public static FragmentEarnPointsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentEarnPointsBinding(inflater.inflate(app.R.layout.fragment_earn_points, parent, attachToParent));
  }
}
