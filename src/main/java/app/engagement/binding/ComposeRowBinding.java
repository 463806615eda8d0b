/*
 * Binds the compose row layout. bind searches below the given root for a ComposeView, a title
 * text, a divider and a subtitle text, in that order, each lookup nested inside the previous
 * success. Only when all four are present does it build the binding, with the root cast to
 * ConstraintLayout. The first absent view stops the chain with a NullPointerException naming that
 * view's resource. inflate creates the layout detached from any parent, adds it when asked, and
 * then delegates to bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class ComposeRowBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Always the same object as rootLayout, since bind passes rootView for both; anything set
     * through contentLayout changes the root itself.
     */
    public final ConstraintLayout contentLayout;
    public final ComposeView composeView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View divider;

    private ComposeRowBinding(
            ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            ComposeView composeView, TextView subtitleText,
            TextView titleText, View divider) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }

    public static ComposeRowBinding bind(View rootView) {
        // The order of lookups decides which id is reported: if both the divider and the subtitle
        // are absent, id last holds composeRowDivider, so only that name appears in the message.
        int id = ViewResourceIds.composeRowComposeView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ViewResourceIds.composeRowTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewResourceIds.composeRowDivider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ViewResourceIds.composeRowSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root cast runs only after all four lookups succeed, so a root of
                        // another class fails here with ClassCastException rather than the
                        // NullPointerException below.
                        return new ComposeRowBinding(
                                (ConstraintLayout) rootView,
                                (ConstraintLayout) rootView,
                                composeView,
                                subtitleText,
                                titleText,
                                divider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static ComposeRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root instead of parent; the root is added
        // afterwards only on request, so parent must be non-null in that case.
        View root = inflater.inflate(LayoutResourceIds.composeRow, parent, false);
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
