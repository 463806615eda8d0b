/*
 * Binds a merge-style layout whose two children are inflated straight into a caller's ViewGroup,
 * so the parent itself becomes the binding's root. inflateInto inflates the children into the
 * parent, then bind finds the icon and label by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

    /* View(merge) → {ImageView @icon, TextView @label} */

    private final View root;

    public final ImageView icon;
    public final TextView label;


    private ImageTextBinding(
        View root,
        ImageView icon,
        TextView label
    ) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The icon field is filled from the labelIcon ID. The passed view must be the parent holding
     * both children, otherwise the first missing one is named in the exception.
     */
    public static ImageTextBinding bind(final View view) {
        int id;

        id = res.IdRes.labelIcon;
        final ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {

            id = res.IdRes.label;
            final TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {

                return new ImageTextBinding(view, icon, label);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ImageTextBinding inflateInto(final LayoutInflater in, final ViewGroup parent) {
        // Rejected up front because a merge layout can only be inflated into an existing parent,
        // so a null parent gets a plain message before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The children are inflated straight into the parent, which then serves as the root
        in.inflate(res.LayoutRes.imageText, parent);

        return bind(parent);
    }
};
