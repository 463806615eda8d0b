/*
 * Binds an info row whose LinearLayout root holds an icon, a title and a detail text. inflate
 * builds the tree from the layout resource, optionally adds it to a parent, and hands it to bind,
 * which finds the three children by ID and throws, naming the first one absent, if any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {

    /* LinearLayout → {AppCompatImageView @icon, TextView @title, TextView @detail} */

    private final LinearLayout root;

    public final AppCompatImageView icon;
    public final TextView title;
    public final TextView detail;


    private InfoRowBinding(
        LinearLayout root,
        AppCompatImageView icon,
        TextView title,
        TextView detail
    ) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static InfoRowBinding bind(final View view) {
        int id;

        // icon and title come from the rowIcon and rowTitle IDs, while detail uses the detail ID.
        id = res.IdRes.rowIcon;
        final AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {

            id = res.IdRes.rowTitle;
            final TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {

                id = res.IdRes.detail;
                final TextView detail = ViewBindings.findChildViewById(view, id);
                if (detail != null) {

                    // The LinearLayout cast runs only after all three lookups succeed, so a wrong
                    // root type surfaces as ClassCastException, not as the missing-view error.
                    return new InfoRowBinding((LinearLayout) view, icon, title, detail);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InfoRowBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // attachToRoot is false, so any attach happens only through the flag; parent must be
        // non-null when attachToParent is true.
        view = in.inflate(res.LayoutRes.infoRow, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
};
