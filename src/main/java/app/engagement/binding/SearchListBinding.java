/*
 * Maps the five required children of the search_list layout, and its ConstraintLayout root, to
 * typed fields. inflate creates the tree, optionally attaches it and calls bind. bind looks up the
 * list, search view, icon, divider and label in that order and builds the binding only when all
 * five exist; otherwise it throws a NullPointerException naming the first id that is absent.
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

public final class SearchListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final View divider;

  public final TextView label;

  public final RecyclerView list;

  public final SearchView searchView;

  public final ImageView icon;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private SearchListBinding(ConstraintLayout root, RecyclerView list, SearchView searchView,
      ImageView icon, View divider, TextView label) {
    this.root = root;
    this.list = list;
    this.searchView = searchView;
    this.icon = icon;
    this.divider = divider;
    this.label = label;
  }

  /**
   * Each lookup records its id before searching. If the icon is missing, for example, id equals
   * search_list_icon when control leaves the labeled block, and that resource name goes into the
   * message.
   */
  public static SearchListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.search_list_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        id = ViewResourceIds.search_list_search_view;
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView != null) {
          id = ViewResourceIds.search_list_icon;
          ImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon != null) {
            id = ViewResourceIds.search_list_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
              id = ViewResourceIds.search_list_label;
              TextView label = ViewBindings.findChildViewById(rootView, id);
              if (label != null) {
                // The root cast throws ClassCastException if the inflated top-level view is not a
                // ConstraintLayout.
                return new SearchListBinding((ConstraintLayout) rootView, list, searchView, icon,
                    divider, label);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false and attaches by hand only when asked, so parent may be null
   * only when attachToParent is false.
   */
  public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.search_list, parent, false);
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
