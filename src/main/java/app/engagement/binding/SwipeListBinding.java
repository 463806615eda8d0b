/*
 * Binds the swipe_list layout to typed fields through the same inflate-then-bind path as the other
 * bindings. bind looks up eight children in order: image, title, subtitle, top panel, list, action
 * button, refresh layout and compose view. It throws a NullPointerException naming the first one
 * missing. bottomPanel is not looked up: it receives the root view itself, so bottomPanel and
 * getRoot() refer to one object.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class SwipeListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button actionButton;

  public final ComposeView composeView;

  /**
   * Set to the root view cast to ConstraintLayout, not to a child found by id.
   */
  public final ConstraintLayout bottomPanel;

  public final ImageView image;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView subtitle;

  public final TextView title;

  public final ConstraintLayout topPanel;

  /**
   * Only bind calls this, passing the root view as both root and bottomPanel.
   */
  private SwipeListBinding(ConstraintLayout root,
      ImageView image,
      TextView title,
      TextView subtitle,
      ConstraintLayout topPanel,
      ConstraintLayout bottomPanel,
      RecyclerView list,
      Button actionButton,
      SwipeRefreshLayout refreshLayout,
      ComposeView composeView) {
    this.root = root;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.list = list;
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.composeView = composeView;
  }

  /**
   * Lookups run in the order listed, and id always names the step in progress; if the action
   * button is missing, for example, the message names swipe_list_action_button.
   */
  public static SwipeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.swipe_list_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = ViewResourceIds.swipe_list_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          id = ViewResourceIds.swipe_list_subtitle;
          TextView subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle != null) {
            id = ViewResourceIds.swipe_list_top_panel;
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel != null) {
              // This cast runs only after topPanel is found, so a missing earlier view is reported
              // before a wrong root type, which throws ClassCastException here.
              ConstraintLayout root = (ConstraintLayout) rootView;
              id = ViewResourceIds.swipe_list_list;
              RecyclerView list = ViewBindings.findChildViewById(rootView, id);
              if (list != null) {
                id = ViewResourceIds.swipe_list_action_button;
                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                  id = ViewResourceIds.swipe_list_refresh_layout;
                  SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                  if (refreshLayout != null) {
                    id = ViewResourceIds.swipe_list_compose_view;
                    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
                    if (composeView != null) {
                      // The same rootView is passed twice, once as root and once, through the
                      // local root, as bottomPanel.
                      return new SwipeListBinding(
                          (ConstraintLayout) rootView, image, title, subtitle, topPanel, root, list, 
                          actionButton, refreshLayout, composeView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, attaches only when attachToParent is true, which then needs
   * a non-null parent, and binds afterwards.
   */
  public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.swipe_list, parent, false);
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
