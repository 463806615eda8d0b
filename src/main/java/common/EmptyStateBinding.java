/*
 * Binds or inflates the empty-state layout and exposes its four children as fields, throwing as
 * soon as any of them is absent. inflate creates the view and hands it to bind. bind looks up the
 * children and builds the binding.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

/**
 * Binding for the empty-state block of the engagement lists: a title, a subtitle, an action line
 * and a button, all in one container that the lists show or hide.
 */
public final class EmptyStateBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout emptyContainer;

  public final TextView emptyTitle;

  public final TextView emptySubtitle;

  public final TextView emptyAction;

  public final Button emptyButton;

  private EmptyStateBinding(LinearLayout root, TextView emptyTitle, TextView emptySubtitle,
      TextView emptyAction, Button emptyButton) {
    this.root = root;
    // The container and the root are the same LinearLayout, so hiding emptyContainer hides the
    // whole block.
    this.emptyContainer = root;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.emptyAction = emptyAction;
    this.emptyButton = emptyButton;
  }

  public static EmptyStateBinding bind(View rootView) {
    // id always holds the id looked up last, so the exception below names the first missing view.
    // For example, with no emptyAction present it reports emptyAction's id.
    int id = ViewResourceIds.emptyTitle;
    TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
    if (emptyTitle != null) {
      id = ViewResourceIds.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle != null) {
        id = ViewResourceIds.emptyAction;
        TextView emptyAction = ViewBindings.findChildViewById(rootView, id);
        if (emptyAction != null) {
          id = ViewResourceIds.emptyButton;
          Button emptyButton = ViewBindings.findChildViewById(rootView, id);
          if (emptyButton != null) {
            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new EmptyStateBinding((LinearLayout) rootView, emptyTitle, emptySubtitle,
                emptyAction, emptyButton);
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from the parent. The view is
    // added to the parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(LayoutResourceIds.emptyState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
