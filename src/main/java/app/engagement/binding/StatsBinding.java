/*
 * Binds the stats layout. bind searches below the root for a title text, a content layout, a value
 * text, a label text and a footer text, in that order. It builds the binding only when all five
 * exist, and otherwise throws a NullPointerException naming the first missing id. The
 * constructor's parameter order differs from both the field order and the lookup order. inflate
 * creates the layout detached from any parent, optionally adds it, and delegates to bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class StatsBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Found below the root under its own id, so unlike the root it is a nested ConstraintLayout
     * and a separate object from rootLayout.
     */
    public final ConstraintLayout contentLayout;
    public final TextView footerText;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Parameters run root, footer, label, title, value, content, which matches neither the field
     * order nor the lookup order. bind passes its locals by position, and four of them are
     * TextViews, so reordering the parameters would compile and silently put texts in the wrong
     * fields.
     */
    private StatsBinding(
            ConstraintLayout rootLayout, TextView footerText,
            TextView labelText, TextView titleText,
            TextView valueText, ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.labelText = labelText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
    }

    public static StatsBinding bind(View rootView) {
        // With the title present but the value text absent, id holds statsValueText when the chain
        // stops, and the label and footer are never looked up.
        int id = ViewResourceIds.statsTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewResourceIds.statsContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewResourceIds.statsValueText;
                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = ViewResourceIds.statsLabelText;
                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelText != null) {
                        id = ViewResourceIds.statsFooterText;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            // The root cast runs only after all five lookups succeed, so a root of
                            // the wrong class throws ClassCastException here rather than the
                            // NullPointerException below.
                            return new StatsBinding(
                                    (ConstraintLayout) rootView,
                                    footerText,
                                    labelText,
                                    titleText,
                                    valueText,
                                    contentLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the stats root itself for bind, while parent only lends
        // layout params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.stats, parent, false);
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
