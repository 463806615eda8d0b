/*
 * Binds an item card layout: a ConstraintLayout root holding a title, an icon, a badge, a card and
 * a subtitle. inflate builds the tree from the layout resource, optionally attaches it to a
 * parent, and passes it to bind. bind finds the five children by ID in a fixed order and returns
 * an instance only if all are present, otherwise it throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {

    /* ConstraintLayout → {TextView @title, ImageView @icon, ImageView @badge, CardView @card, TextView @subtitle} */

    private final ConstraintLayout root;

    public final TextView title;
    public final ImageView icon;
    public final ImageView badge;
    public final CardView card;
    public final TextView subtitle;


    private ItemCardBinding(
        ConstraintLayout root,
        TextView title,
        ImageView icon,
        ImageView badge,
        CardView card,
        TextView subtitle
    ) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.card = card;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups run as title, icon, badge, card, subtitle, each nested under the previous null
     * check. id is reassigned before each lookup, so if title and icon exist but badge does not,
     * the message names the badge resource.
     */
    public static ItemCardBinding bind(final View view) {
        int id;

        id = res.IdRes.title;
        final TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {

            id = res.IdRes.icon;
            final ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {

                id = res.IdRes.badge;
                final ImageView badge = ViewBindings.findChildViewById(view, id);
                if (badge != null) {

                    id = res.IdRes.card;
                    final CardView card = ViewBindings.findChildViewById(view, id);
                    if (card != null) {

                        id = res.IdRes.subtitle;
                        final TextView subtitle = ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {

                            // The root is cast only at construction, after all five lookups; a
                            // root that is not a ConstraintLayout throws ClassCastException even
                            // when every child is present.
                            return new ItemCardBinding((ConstraintLayout) view, title, icon, badge, card, subtitle);
                        }
                    }
                }
            }
        }

        // Only reached through a null lookup, since the single success path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemCardBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // attachToRoot is false so a non-null parent only supplies layout parameters; the flag
        // below decides whether it is added, and parent must be non-null when it is true.
        view = in.inflate(res.LayoutRes.itemCard, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
};
