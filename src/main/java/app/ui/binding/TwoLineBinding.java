/*
 * Binds a ConstraintLayout with a title and a subtitle text. inflate builds the tree, optionally
 * attaches it to a parent, and passes it to bind, which casts the root and then finds both texts
 * by ID, throwing with the first missing ID if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLineBinding implements ViewBinding {

    /* ConstraintLayout (also exposed as container) → {TextView @titleText, TextView @subtitleText} */

    private final ConstraintLayout root;

    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;


    private TwoLineBinding(
        ConstraintLayout root,
        ConstraintLayout container,
        TextView titleText,
        TextView subtitleText
    ) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static TwoLineBinding bind(final View view) {
        int id;

        // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
        // even when both texts are missing.
        final ConstraintLayout container = (ConstraintLayout) view;

        id = res.IdRes.titleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {

            id = res.IdRes.subtitleText;
            final TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {

                // The same cast view is passed as both root and container, so the two references
                // are one object.
                return new TwoLineBinding(
                    container,
                    container,
                    titleText,
                    subtitleText
                );
            }
        }

        // Only reached when a lookup returned null; id then holds the title or subtitle ID,
        // whichever failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TwoLineBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // attachToRoot is false; when attachToParent is true, parent must be non-null for the
        // addView below.
        view = in.inflate(res.LayoutRes.twoLine, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
};
