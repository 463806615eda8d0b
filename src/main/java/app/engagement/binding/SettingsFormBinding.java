/*
 * Binds the required views of the settings_form layout to typed fields and wraps one child in a
 * nested ComposeRowBinding. inflate creates the tree, optionally adds it to a parent and passes
 * the root to bind. bind checks twelve children in a fixed order, calls ComposeRowBinding.bind on
 * the included view as soon as it is found, and builds this binding only when every lookup is
 * non-null. When a lookup fails, bind throws a NullPointerException whose message carries the
 * resource name of that first missing id.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class SettingsFormBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView caption;

  public final View divider;

  public final View footer;

  /**
   * A nested binding made from the view with id settings_form_included, not the view itself.
   */
  public final ComposeRowBinding included;

  public final RecyclerView list;

  public final SearchView searchView;

  public final Switch toggle;

  public final TextView hint;

  public final TextView label1;

  public final TextView label2;

  public final TextView title;

  public final ImageView icon;

  /**
   * Private; bind supplies every argument after its null check, in the order written here, which
   * differs from the order the fields are declared in.
   */
  private SettingsFormBinding(ConstraintLayout root, TextView title, ComposeRowBinding included,
      TextView label1, TextView label2, Switch toggle, RecyclerView list, ImageView icon,
      TextView caption, View divider, TextView hint, SearchView searchView, View footer) {
    this.root = root;
    this.title = title;
    this.included = included;
    this.label1 = label1;
    this.label2 = label2;
    this.toggle = toggle;
    this.list = list;
    this.icon = icon;
    this.caption = caption;
    this.divider = divider;
    this.hint = hint;
    this.searchView = searchView;
    this.footer = footer;
  }

  /**
   * For example, if title and the included view are found but label1 is missing, the nested
   * ComposeRowBinding has already been built, then id is left at settings_form_label1 and bind
   * throws naming it.
   */
  public static SettingsFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.settings_form_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = ViewResourceIds.settings_form_included;
        View included = ViewBindings.findChildViewById(rootView, id);
        if (included != null) {
          // Runs before the remaining lookups, so any exception from the nested bind propagates
          // first and the later views are never checked.
          ComposeRowBinding binding = ComposeRowBinding.bind(included);
          id = ViewResourceIds.settings_form_label1;
          TextView label1 = ViewBindings.findChildViewById(rootView, id);
          if (label1 != null) {
            id = ViewResourceIds.settings_form_label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 != null) {
              id = ViewResourceIds.settings_form_toggle;
              Switch toggle = ViewBindings.findChildViewById(rootView, id);
              if (toggle != null) {
                id = ViewResourceIds.settings_form_list;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                  id = ViewResourceIds.settings_form_icon;
                  ImageView icon = ViewBindings.findChildViewById(rootView, id);
                  if (icon != null) {
                    id = ViewResourceIds.settings_form_caption;
                    TextView caption = ViewBindings.findChildViewById(rootView, id);
                    if (caption != null) {
                      id = ViewResourceIds.settings_form_divider;
                      View divider = ViewBindings.findChildViewById(rootView, id);
                      if (divider != null) {
                        id = ViewResourceIds.settings_form_hint;
                        TextView hint = ViewBindings.findChildViewById(rootView, id);
                        if (hint != null) {
                          id = ViewResourceIds.settings_form_search_view;
                          SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                          if (searchView != null) {
                            id = ViewResourceIds.settings_form_footer;
                            View footer = ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                              // Reached only when all twelve children exist; a root that is not a
                              // ConstraintLayout throws ClassCastException at this cast.
                              return new SettingsFormBinding((ConstraintLayout) rootView, title,
                                  binding, label1, label2, toggle, list, icon, caption, divider, 
                                  hint, searchView, footer);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Resolves the id of the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * attachToParent true requires a non-null parent; the view is attached before bind, so a failed
   * bind leaves it in the parent.
   */
  public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root captured when bind succeeded.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
