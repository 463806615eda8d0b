/*
 * Wraps an inflated comment item layout whose root must be a ConstraintLayout, and exposes 26 of
 * its descendants as final fields. Two of those fields are nested HeaderBinding and SummaryBinding
 * objects built over included sub-layouts. bind resolves every child by resource id in one fixed
 * order and builds each nested binding as soon as its host view is found. The object is
 * constructed only after every lookup succeeds; the first missing view aborts with a
 * NullPointerException naming its resource. inflate creates the layout from
 * LayoutResourceIds.commentItem, optionally attaches it to a parent, and hands it to bind, so both
 * entry points share the same checks.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.AppCompatTextView;

import com.sylaria.mobile.components.thumbnail.ThumbnailView;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;
import com.sylaria.mobile.engagement.views.AttachmentView;
import com.sylaria.mobile.engagement.views.ReactionsView;
import com.sylaria.mobile.engagement.views.SentimentSelector;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the comment item layout.
 */
public final class CommentItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it stays private and is handed out
     * through getRoot.
     */
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final AppCompatTextView bodyText;
    public final Barrier barrier;
    public final CardView cardView;
    public final TextView timeText;
    public final TextView authorText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ComposeView composeView;
    /**
     * Filled from ViewResourceIds.commentProgress, not from an id named progressBar, so changing
     * that id means editing bind rather than this field.
     */
    public final ProgressBar progressBar;
    public final TextView labelText;
    /**
     * A HeaderBinding built over the view with id metaLayout; the host view itself is not kept as
     * a field.
     */
    public final HeaderBinding metaBinding;
    public final TextView detailText;
    public final SentimentSelector sentimentSelector;
    public final AttachmentView attachmentView;
    public final Guideline guideline;
    public final ImageView imageView;
    public final TextView statusText;
    /**
     * dividerTop and dividerBottom are typed as plain View, so bind applies no cast to them and
     * any view class with those ids is accepted.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout footerLayout;
    public final ThumbnailView thumbnailView;
    public final ReactionsView reactionsView;
    public final FlexboxLayout flexLayout;
    public final ProgressBar loadingProgress;
    /**
     * A SummaryBinding built over the view with id commentSummaryLayout.
     */
    public final SummaryBinding footerBinding;

    /**
     * Private, so only code in this class can create instances, which here means bind. It stores
     * references without checking them and relies on bind having found every view first.
     */
    private CommentItemBinding(
            ConstraintLayout rootLayout,
            TextView titleText,
            AppCompatTextView bodyText,
            Barrier barrier,
            CardView cardView,
            TextView timeText,
            TextView authorText,
            TextView subtitleText,
            TextView countText,
            ComposeView composeView,
            ProgressBar progressBar,
            TextView labelText,
            HeaderBinding metaBinding,
            TextView detailText,
            SentimentSelector sentimentSelector,
            AttachmentView attachmentView,
            Guideline guideline,
            ImageView imageView,
            TextView statusText,
            View dividerTop,
            View dividerBottom,
            ConstraintLayout footerLayout,
            ThumbnailView thumbnailView,
            ReactionsView reactionsView,
            FlexboxLayout flexLayout,
            ProgressBar loadingProgress,
            SummaryBinding footerBinding) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.barrier = barrier;
        this.cardView = cardView;
        this.timeText = timeText;
        this.authorText = authorText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.composeView = composeView;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.metaBinding = metaBinding;
        this.detailText = detailText;
        this.sentimentSelector = sentimentSelector;
        this.attachmentView = attachmentView;
        this.guideline = guideline;
        this.imageView = imageView;
        this.statusText = statusText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.footerLayout = footerLayout;
        this.thumbnailView = thumbnailView;
        this.reactionsView = reactionsView;
        this.flexLayout = flexLayout;
        this.loadingProgress = loadingProgress;
        this.footerBinding = footerBinding;
    }

    /**
     * Returns the very object bind received as rootView, so callers get the inflated layout itself
     * rather than a wrapper.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CommentItemBinding bind(View rootView) {
        // Lookups run in this fixed sequence, and when several views are missing only the first
        // one in this order is reported. Example: if titleText and bodyText are found but barrier
        // is absent, the chain stops at the barrier null check with resourceId equal to
        // ViewResourceIds.barrier.
        int resourceId = ViewResourceIds.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
        if (titleText != null) {
            resourceId = ViewResourceIds.bodyText;
            // The cast means a view with this id that is some other TextView subtype throws
            // ClassCastException here instead of reaching the missing-view message. The same
            // applies to every typed lookup below.
            AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resourceId);
            if (bodyText != null) {
                resourceId = ViewResourceIds.barrier;
                // Barrier here and Guideline further down are ConstraintLayout helper views, yet
                // they are required like any visible child, so removing one from the layout makes
                // bind throw.
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, resourceId);
                if (barrier != null) {
                    resourceId = ViewResourceIds.cardView;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, resourceId);
                    if (cardView != null) {
                        resourceId = ViewResourceIds.timeText;
                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                        if (timeText != null) {
                            resourceId = ViewResourceIds.authorText;
                            TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                            if (authorText != null) {
                                resourceId = ViewResourceIds.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                if (subtitleText != null) {
                                    resourceId = ViewResourceIds.countText;
                                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                    if (countText != null) {
                                        resourceId = ViewResourceIds.composeView;
                                        // ComposeView hosts Jetpack Compose content inside this
                                        // view tree; bind only checks that it exists and sets no
                                        // content on it.
                                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, resourceId);
                                        if (composeView != null) {
                                            resourceId = ViewResourceIds.commentProgress;
                                            // The field called progressBar comes from the
                                            // commentProgress id, while loadingProgress further
                                            // down is a separate ProgressBar with its own id.
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
                                            if (progressBar != null) {
                                                resourceId = ViewResourceIds.labelText;
                                                TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                                if (labelText != null) {
                                                    resourceId = ViewResourceIds.metaLayout;
                                                    // The header include is fetched uncast because only
                                                    // its presence is checked here; its own children are
                                                    // resolved by HeaderBinding.
                                                    View metaView = ViewBindings.findChildViewById(rootView, resourceId);
                                                    if (metaView != null) {
                                                        // HeaderBinding.bind runs as soon as its host is
                                                        // found and before detailText is looked up. Whatever
                                                        // that call throws therefore surfaces before any
                                                        // later lookup, and resourceId still holds
                                                        // metaLayout while it runs.
                                                        HeaderBinding metaBinding = HeaderBinding.bind(metaView);
                                                        resourceId = ViewResourceIds.detailText;
                                                        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                                        if (detailText != null) {
                                                            resourceId = ViewResourceIds.sentimentSelector;
                                                            // SentimentSelector, AttachmentView, ThumbnailView
                                                            // and ReactionsView are project view classes. bind
                                                            // checks only their presence and type and leaves all
                                                            // setup to callers.
                                                            SentimentSelector sentimentSelector = (SentimentSelector) ViewBindings.findChildViewById(rootView, resourceId);
                                                            if (sentimentSelector != null) {
                                                                resourceId = ViewResourceIds.attachmentView;
                                                                AttachmentView attachmentView = (AttachmentView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                if (attachmentView != null) {
                                                                    resourceId = ViewResourceIds.guideline;
                                                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, resourceId);
                                                                    if (guideline != null) {
                                                                        resourceId = ViewResourceIds.imageView;
                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                        if (imageView != null) {
                                                                            resourceId = ViewResourceIds.statusText;
                                                                            // statusText is one of several TextView lookups. A
                                                                            // layout that reuses one id for two of them would
                                                                            // make both fields point at the first match found.
                                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                            if (statusText != null) {
                                                                                resourceId = ViewResourceIds.dividerTop;
                                                                                // With no cast, the null check alone decides success
                                                                                // for both divider views.
                                                                                View dividerTop = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                if (dividerTop != null) {
                                                                                    resourceId = ViewResourceIds.dividerBottom;
                                                                                    View dividerBottom = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                    if (dividerBottom != null) {
                                                                                        resourceId = ViewResourceIds.footerLayout;
                                                                                        // A nested ConstraintLayout distinct from the root;
                                                                                        // it is cast and required like any other child.
                                                                                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                        if (footerLayout != null) {
                                                                                            resourceId = ViewResourceIds.thumbnailView;
                                                                                            ThumbnailView thumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                            if (thumbnailView != null) {
                                                                                                resourceId = ViewResourceIds.reactionsView;
                                                                                                ReactionsView reactionsView = (ReactionsView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                if (reactionsView != null) {
                                                                                                    resourceId = ViewResourceIds.flexLayout;
                                                                                                    // FlexboxLayout comes from the Google flexbox
                                                                                                    // library. bind stores the container without
                                                                                                    // inspecting or changing its children.
                                                                                                    FlexboxLayout flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                    if (flexLayout != null) {
                                                                                                        resourceId = ViewResourceIds.loadingProgress;
                                                                                                        // loadingProgress is the last plain lookup; only the
                                                                                                        // summary include remains before construction.
                                                                                                        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                        if (loadingProgress != null) {
                                                                                                            resourceId = ViewResourceIds.commentSummaryLayout;
                                                                                                            // The summary include is fetched as a plain View and
                                                                                                            // wrapped by SummaryBinding.bind, the final step
                                                                                                            // before construction. As with the header, anything
                                                                                                            // that call throws happens before the object exists.
                                                                                                            View footerView = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                            if (footerView != null) {
                                                                                                                SummaryBinding footerBinding = SummaryBinding.bind(footerView);
                                                                                                                // Arguments are positional and several share the
                                                                                                                // TextView type, so swapping two of them still
                                                                                                                // compiles; keep this list aligned with the
                                                                                                                // constructor's parameter order. The root is cast
                                                                                                                // only here, after every lookup has succeeded, so a
                                                                                                                // root of another type surfaces last as a
                                                                                                                // ClassCastException.
                                                                                                                return new CommentItemBinding(
                                                                                                                        (ConstraintLayout) rootView,
                                                                                                                        titleText,
                                                                                                                        bodyText,
                                                                                                                        barrier,
                                                                                                                        cardView,
                                                                                                                        timeText,
                                                                                                                        authorText,
                                                                                                                        subtitleText,
                                                                                                                        countText,
                                                                                                                        composeView,
                                                                                                                        progressBar,
                                                                                                                        labelText,
                                                                                                                        metaBinding,
                                                                                                                        detailText,
                                                                                                                        sentimentSelector,
                                                                                                                        attachmentView,
                                                                                                                        guideline,
                                                                                                                        imageView,
                                                                                                                        statusText,
                                                                                                                        dividerTop,
                                                                                                                        dividerBottom,
                                                                                                                        footerLayout,
                                                                                                                        thumbnailView,
                                                                                                                        reactionsView,
                                                                                                                        flexLayout,
                                                                                                                        loadingProgress,
                                                                                                                        footerBinding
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
                    }
                }
            }
        }
        // Every failed null check above falls out of its if block to this shared exit.
        // getResourceName turns the integer id into its full resource name, so the message is
        // readable rather than a bare number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resourceId));
    }

    public static CommentItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false, so parent contributes only layout parameters and the inflated
        // view is returned unattached.
        View itemView = inflater.inflate(LayoutResourceIds.commentItem, parent, false);
        if (attach) {
            // Attaching happens before bind runs, so if bind throws the view is already in parent.
            // With attach true and parent null, this call throws a NullPointerException.
            parent.addView(itemView);
        }
        return bind(itemView);
    }
}
