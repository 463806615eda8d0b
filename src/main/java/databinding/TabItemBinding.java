/*
 * Binds one tab item's layout. The constructor finds the icon, image, label and badge views inside
 * the root once, and inflate creates the layout and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Binding for one tab of MainActivity's tab bar (main_tab_item): icon glyph, image, label and badge.
 */
public final class TabItemBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView tabIcon;

  public final ImageView tabImage;

  public final TextView tabLabel;

  public final TextView tabBadge;

  /**
   * The lookups run once, so the fields hold these views for the binding's whole lifetime.
   */
  private TabItemBinding(LinearLayout root) {
    this.root = root;
    this.tabIcon = root.findViewById(R.id.tab_icon);
    this.tabImage = root.findViewById(R.id.tab_image);
    this.tabLabel = root.findViewById(R.id.tab_label);
    this.tabBadge = root.findViewById(R.id.tab_badge);
  }

  public static TabItemBinding bind(View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new TabItemBinding((LinearLayout) rootView);
  }

  public static TabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root still gets layout params from the parent. It is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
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
