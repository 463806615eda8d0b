/*
 * Binds MainActivity's layout by looking up eight children by id, throwing on the first one that
 * is missing, and keeps them as typed fields. inflate creates the layout and passes it to bind.
 * The constructor then casts each view it was given according to its position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for MainActivity's layout (activity_main): the header, the tab content's nav host and the tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBarContainer;

  public final CollapsingToolbarLayout collapsingToolbarContainer;

  public final ComposeView userComposeView;

  public final LinearLayout headerContainer;

  public final TextView headerTitle;

  public final FrameLayout fcHeaderBottomBarContainer;

  public final FragmentContainerView fragmentContainer;

  public final TabLayout navigationTabLayout;

  /**
   * views must follow the order of ids in bind: index 0 is app_bar_container, index 4 is
   * header_title and index 7 is navigation_tab_layout. If the order does not match, a cast throws
   * ClassCastException or a field gets the wrong view.
   */
  private ActivityMainBinding(ConstraintLayout root, View[] views) {
    this.root = root;
    this.appBarContainer = (AppBarLayout) views[0];
    this.collapsingToolbarContainer = (CollapsingToolbarLayout) views[1];
    this.userComposeView = (ComposeView) views[2];
    this.headerContainer = (LinearLayout) views[3];
    this.headerTitle = (TextView) views[4];
    this.fcHeaderBottomBarContainer = (FrameLayout) views[5];
    this.fragmentContainer = (FragmentContainerView) views[6];
    this.navigationTabLayout = (TabLayout) views[7];
  }

  public static ActivityMainBinding bind(View rootView) {
    // Adding a view means adding its id here and adding a field and cast at the same index in the
    // constructor.
    int[] ids = {R.id.app_bar_container, R.id.collapsing_toolbar_container, R.id.user_compose_view,
        R.id.header_container, R.id.header_title, R.id.fc_header_bottom_bar_container, R.id.fragment_container,
        R.id.navigation_tab_layout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The message names the missing id, which it reads through the view's resources.
      if (views[i] == null) {
        throw new NullPointerException(
            "Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityMainBinding((ConstraintLayout) rootView, views);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A parent, when one is given, supplies the layout params. The root is added to it separately,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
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
