/*
 * Wraps the detail panel layout, whose root must be a ConstraintLayout, and exposes eleven
 * children found by id plus the root under a second name. bind resolves those children in a fixed
 * order and stops at the first missing one with a NullPointerException naming its resource.
 * inflate creates the layout, optionally attaches it to a parent, and delegates to bind. Four
 * lookups use panel-specific ids (panelTitleText, panelReactionsView, panelThumbnailView,
 * panelBarrier) instead of the like-named ids used by the other bindings in this package.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.components.MaxHeightScrollView;
import com.sylaria.mobile.components.thumbnail.ThumbnailView;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;
import com.sylaria.mobile.engagement.views.ReactionsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the detail panel layout.
 */
public final class DetailPanelBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final View dividerView;
    /**
     * MaxHeightScrollView is a project component; bind requires this exact type under the
     * scrollView id.
     */
    public final MaxHeightScrollView scrollView;
    public final TextView titleText;
    public final ImageView iconView;
    /**
     * Holds the same object as rootLayout, because bind fills both from rootView; it is not a
     * separate child view.
     */
    public final ConstraintLayout contentLayout;
    public final ReactionsView reactionsView;
    public final LinearLayout actionsLayout;
    public final ThumbnailView thumbnailView;
    public final TextView summaryText;
    public final Barrier barrier;
    public final TextView detailOne;
    public final TextView detailTwo;

    /**
     * Private, so instances come only from bind; it stores references without validating them.
     */
    private DetailPanelBinding(
            ConstraintLayout rootLayout,
            View dividerView,
            MaxHeightScrollView scrollView,
            TextView titleText,
            ImageView iconView,
            ConstraintLayout contentLayout,
            ReactionsView reactionsView,
            LinearLayout actionsLayout,
            ThumbnailView thumbnailView,
            TextView summaryText,
            Barrier barrier,
            TextView detailOne,
            TextView detailTwo) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.reactionsView = reactionsView;
        this.actionsLayout = actionsLayout;
        this.thumbnailView = thumbnailView;
        this.summaryText = summaryText;
        this.barrier = barrier;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
    }

    /**
     * Returns the view bind received, which is also the object held by contentLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DetailPanelBinding bind(View rootView) {
        // resourceId is overwritten before each lookup so the exception names the first missing
        // view. Example: if dividerView and scrollView are found but the title is absent, the
        // message names panelTitleText.
        int resourceId = ViewResourceIds.dividerView;
        View dividerView = ViewBindings.findChildViewById(rootView, resourceId);
        if (dividerView != null) {
            resourceId = ViewResourceIds.scrollView;
            MaxHeightScrollView scrollView = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, resourceId);
            if (scrollView != null) {
                resourceId = ViewResourceIds.panelTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                if (titleText != null) {
                    resourceId = ViewResourceIds.iconView;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, resourceId);
                    if (iconView != null) {
                        // This step is not a lookup. The root is cast here and resourceId is left
                        // unchanged, so a root that is not a ConstraintLayout fails with
                        // ClassCastException after four successful lookups rather than with the
                        // missing-view message.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        // Panel-specific id. Reactions, thumbnail and barrier below likewise use
                        // panel-prefixed ids, so this layout's ids must differ from the item
                        // layouts' names.
                        resourceId = ViewResourceIds.panelReactionsView;
                        ReactionsView reactionsView = (ReactionsView) ViewBindings.findChildViewById(rootView, resourceId);
                        if (reactionsView != null) {
                            resourceId = ViewResourceIds.actionsLayout;
                            // actionsLayout must be a LinearLayout; another container type with
                            // this id fails the cast before the null check.
                            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, resourceId);
                            if (actionsLayout != null) {
                                resourceId = ViewResourceIds.panelThumbnailView;
                                ThumbnailView thumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, resourceId);
                                if (thumbnailView != null) {
                                    resourceId = ViewResourceIds.summaryText;
                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                    if (summaryText != null) {
                                        resourceId = ViewResourceIds.panelBarrier;
                                        // The Barrier is a ConstraintLayout helper with no drawing
                                        // of its own, yet it is still required.
                                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, resourceId);
                                        if (barrier != null) {
                                            resourceId = ViewResourceIds.detailOne;
                                            TextView detailOne = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                            if (detailOne != null) {
                                                resourceId = ViewResourceIds.detailTwo;
                                                // detailTwo is the last lookup; once it succeeds,
                                                // construction cannot fail on a missing view.
                                                TextView detailTwo = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                                if (detailTwo != null) {
                                                    // rootView is cast a second time here, and both
                                                    // rootLayout and contentLayout receive the same
                                                    // reference. Arguments are positional, so keep them
                                                    // in the constructor's order.
                                                    return new DetailPanelBinding(
                                                            (ConstraintLayout) rootView,
                                                            dividerView,
                                                            scrollView,
                                                            titleText,
                                                            iconView,
                                                            contentLayout,
                                                            reactionsView,
                                                            actionsLayout,
                                                            thumbnailView,
                                                            summaryText,
                                                            barrier,
                                                            detailOne,
                                                            detailTwo
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check; getResourceName gives the full resource name for the
        // id held in resourceId.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resourceId));
    }

    public static DetailPanelBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false so parent only supplies layout parameters. When attach is true the
        // view is added before bind runs, so a bind failure leaves it attached.
        View itemView = inflater.inflate(LayoutResourceIds.detailPanel, parent, false);
        if (attach) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }
}
