/*
 * Binds a header layout from a view created elsewhere, such as the one EngagementCardBinding.bind
 * finds, since there is no inflate method here. bind requires a title text and then a subtitle
 * text below the given view, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.engagement.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.ViewResourceIds;

public final class HeaderBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView titleText;
    public final TextView subtitleText;

    private HeaderBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * If the title is absent, the message names headerTitleText and the subtitle is never checked.
     * The root is cast to ConstraintLayout only after both lookups pass.
     */
    public static HeaderBinding bind(View rootView) {
        int id = ViewResourceIds.headerTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewResourceIds.headerSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                return new HeaderBinding((ConstraintLayout) rootView, titleText, subtitleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
