/*
 * Binds the progress row layout. bind searches below the root for a ComposeView, a title text and
 * a divider, casts the root to ConstraintLayout, and then looks for a progress bar and a message
 * text. It builds the binding only when all five views are present, and otherwise throws a
 * NullPointerException naming the first missing id. The root is stored as both rootLayout and
 * contentLayout. inflate creates the layout detached from any parent, adds it when asked, and then
 * calls bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class ProgressRowBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * The same object as rootLayout, since bind passes the cast root twice; changes through either
     * field affect that one view.
     */
    public final ConstraintLayout contentLayout;
    public final ComposeView composeView;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;
    public final View divider;

    private ProgressRowBinding(
            ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            ComposeView composeView, ProgressBar progressBar,
            TextView titleText, TextView messageText,
            View divider) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }

    public static ProgressRowBinding bind(View rootView) {
        // Lookup order is compose view, title, divider, progress bar, message text; for example,
        // with the title missing, id holds progressTitleText and later views are not checked.
        int id = ViewResourceIds.progressComposeView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ViewResourceIds.progressTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewResourceIds.progressDivider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // The cast happens midway through the chain, before the progress bar and
                    // message lookups; a root of another class therefore throws ClassCastException
                    // here even if those two views are missing, instead of the
                    // NullPointerException below.
                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                    id = ViewResourceIds.progressBar;
                    // The cast accepts android.widget.ProgressBar or any subclass under this id.
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = ViewResourceIds.progressMessageText;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (messageText != null) {
                            // rootLayout fills both the root and content parameters, so getRoot()
                            // and contentLayout return the same instance.
                            return new ProgressRowBinding(
                                    rootLayout,
                                    rootLayout,
                                    composeView,
                                    progressBar,
                                    titleText,
                                    messageText,
                                    divider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static ProgressRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the row's own root for bind, while parent supplies layout
        // params; parent must be non-null when attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(LayoutResourceIds.progressRow, parent, false);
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
