/*
 * Binds a ConstraintLayout that holds a size-limited card, a scroll view, a content LinearLayout
 * and three buttons. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and hands it to bind. bind finds each child by ID in a fixed order and returns an
 * instance only when all six are present; otherwise it throws naming the first missing ID. The
 * root is exposed both through getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.components.MaxHeightScrollView;
import com.sylaria.mobile.components.MaxSizeCardView;

public final class ScrollCardBinding implements ViewBinding {

    /* ConstraintLayout (also exposed as container) → {MaxSizeCardView @card, LinearLayout @content, MaxHeightScrollView @scroll, Button @confirmButton, Button @cancelButton, Button @helpButton} */

    private final ConstraintLayout root;

    public final MaxSizeCardView card;
    public final LinearLayout content;
    public final MaxHeightScrollView scroll;
    /**
     * Same object as root, filled by casting the bound view rather than by a lookup.
     */
    public final ConstraintLayout container;
    public final Button confirmButton;
    public final Button cancelButton;
    public final Button helpButton;


    private ScrollCardBinding(
        ConstraintLayout root,
        MaxSizeCardView card,
        LinearLayout content,
        MaxHeightScrollView scroll,
        ConstraintLayout container,
        Button confirmButton,
        Button cancelButton,
        Button helpButton
    ) {
        this.root = root;
        this.card = card;
        this.content = content;
        this.scroll = scroll;
        this.container = container;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups go card, content, scroll, then the three buttons, each nested under the previous
     * null check, with id updated first so a failure reports the ID that returned null.
     */
    public static ScrollCardBinding bind(final View view) {
        int id;

        // The card field is filled from the contentCard ID.
        id = res.IdRes.contentCard;
        final MaxSizeCardView card = ViewBindings.findChildViewById(view, id);
        if (card != null) {

            id = res.IdRes.content;
            final LinearLayout content = ViewBindings.findChildViewById(view, id);
            if (content != null) {

                id = res.IdRes.scroll;
                final MaxHeightScrollView scroll = ViewBindings.findChildViewById(view, id);
                if (scroll != null) {

                    // Cast after the first three lookups; a root of another type throws
                    // ClassCastException here only if card, content and scroll were all found.
                    final ConstraintLayout container = (ConstraintLayout) view;

                    id = res.IdRes.confirmButton;
                    final Button confirmButton = ViewBindings.findChildViewById(view, id);
                    if (confirmButton != null) {

                        id = res.IdRes.cancelButton;
                        final Button cancelButton = ViewBindings.findChildViewById(view, id);
                        if (cancelButton != null) {

                            id = res.IdRes.helpButton;
                            final Button helpButton = ViewBindings.findChildViewById(view, id);
                            if (helpButton != null) {

                                // The bound view is passed as both root and container.
                                return new ScrollCardBinding(
                                    (ConstraintLayout) view,
                                    card,
                                    content,
                                    scroll,
                                    container,
                                    confirmButton,
                                    cancelButton,
                                    helpButton
                                );
                            }
                        }
                    }
                }
            }
        }

        // Only reached after a null lookup; the message names the resource held in id at that
        // point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ScrollCardBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // attachToRoot is false, so a non-null parent only contributes layout parameters at this
        // step.
        view = in.inflate(res.LayoutRes.scrollCard, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because this call has no
            // check.
            parent.addView(view);
        }

        return bind(view);
    }
};
