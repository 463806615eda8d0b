/*
 * Gives typed access to the three required views of the card layout. inflate creates the layout
 * and passes its root to bind. bind searches below that root for a card container, a title text
 * and a divider, in that order. It builds a binding only when all three are found; otherwise it
 * throws a NullPointerException that names the resource of the first missing id.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class CardBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout there; getRoot returns it with that
     * narrower type, so callers need no cast.
     */
    private final ConstraintLayout rootLayout;

    public final CardView cardView;
    public final TextView titleText;
    public final View divider;

    private CardBinding(ConstraintLayout rootLayout, CardView cardView, TextView titleText, View divider) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.divider = divider;
    }

    public static CardBinding bind(View rootView) {
        // id is reassigned before every lookup, so the throw below reports the view that failed;
        // for example, with the container present but the title absent, the message names
        // cardTitleText.
        int id = ViewResourceIds.cardContainer;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = ViewResourceIds.cardTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewResourceIds.cardDivider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    return new CardBinding((ConstraintLayout) rootView, cardView, titleText, divider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new layout root rather than the parent, which
        // bind needs; parent still supplies layout params, and must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(LayoutResourceIds.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
