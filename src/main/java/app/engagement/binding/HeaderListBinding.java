/*
 * Binds the required views of the header_list layout to typed fields. inflate builds the tree and
 * passes its root to bind, which checks six children in order and stores them, or throws with the
 * resource name of the first one missing. The toolbar child is not stored directly: the view found
 * for it goes to EmptyStateBinding.bind, and that nested binding is kept instead.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import common.EmptyStateBinding;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class HeaderListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final View divider;

  /**
   * Holds a nested binding built from the view with id header_list_toolbar, not that view itself.
   */
  public final EmptyStateBinding toolbar;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView label;

  public final ImageView icon;

  private HeaderListBinding(ConstraintLayout root, EmptyStateBinding toolbar, ImageView icon,
      View divider, RecyclerView list, SwipeRefreshLayout refreshLayout, TextView label) {
    this.root = root;
    this.toolbar = toolbar;
    this.icon = icon;
    this.divider = divider;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.label = label;
  }

  public static HeaderListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.header_list_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        // The nested bind runs as soon as the toolbar view is found, before the remaining lookups.
        // Any exception it throws leaves this method at once, so a failure inside the toolbar is
        // reported ahead of a missing icon or list.
        EmptyStateBinding binding = EmptyStateBinding.bind(toolbar);
        id = ViewResourceIds.header_list_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          id = ViewResourceIds.header_list_divider;
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider != null) {
            id = ViewResourceIds.header_list_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
              id = ViewResourceIds.header_list_refresh_layout;
              SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
              if (refreshLayout != null) {
                id = ViewResourceIds.header_list_label;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                  // Reached only when all lookups were non-null; rootView must be a
                  // ConstraintLayout, or the cast throws ClassCastException.
                  return new HeaderListBinding((ConstraintLayout) rootView, binding, icon, divider,
                      list, refreshLayout, label);
                }
              }
            }
          }
        }
      }
    }
    // id still holds the id of the first lookup that returned null, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true needs a non-null parent, and bind runs only after the view has been
   * attached.
   */
  public static HeaderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
