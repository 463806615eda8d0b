/*
 * Binds the search_results layout: inflate creates the tree and calls bind, which finds the icon,
 * divider, title, list and search view in that order under the root. It returns a binding holding
 * all five only when none is missing, and otherwise throws a NullPointerException carrying the
 * resource name of the first missing view.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class SearchResultsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final View divider;

  public final ImageView icon;

  public final RecyclerView list;

  public final SearchView searchView;

  public final TextView title;

  /**
   * Private, so every instance comes from bind with non-null arguments; the parameter order
   * matches the call in bind.
   */
  private SearchResultsBinding(ConstraintLayout root, ImageView icon, View divider, TextView title,
      RecyclerView list, SearchView searchView) {
    this.root = root;
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.list = list;
    this.searchView = searchView;
  }

  /**
   * The search view is checked last, so a layout lacking only it still runs four successful
   * lookups first and then leaves with id equal to search_results_search_view, which names it in
   * the message.
   */
  public static SearchResultsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.search_results_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = ViewResourceIds.search_results_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          id = ViewResourceIds.search_results_title;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = ViewResourceIds.search_results_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
              id = ViewResourceIds.search_results_search_view;
              SearchView searchView = ViewBindings.findChildViewById(rootView, id);
              if (searchView != null) {
                // rootView must be a ConstraintLayout here, or the cast throws ClassCastException.
                return new SearchResultsBinding((ConstraintLayout) rootView, icon, divider, title,
                    list, searchView);
              }
            }
          }
        }
      }
    }
    // The name comes from the id left by the last lookup attempted, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * If attachToParent is true the view is added to parent before binding, so a bind failure leaves
   * it attached.
   */
  public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.search_results, parent, false);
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
