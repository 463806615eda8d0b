/*
 * Wraps an inflated feed item layout whose root must be a ConstraintLayout, and exposes 30 of its
 * descendants as final fields. Those include four button and progress-bar pairs and two nested
 * bindings, HeaderBinding and SummaryBinding, built over included sub-layouts. bind resolves each
 * child by resource id in one fixed order, creates each nested binding as soon as its host is
 * found, and constructs the object only after all 29 lookups succeed. The first missing view
 * aborts with a NullPointerException naming its resource. inflate creates the layout from
 * LayoutResourceIds.feedItem, optionally attaches it to a parent, and hands it to bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for the feed item layout.
 */
public final class FeedItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Unlike rootLayout, this is a child found by its own id, so it is a different object from the
     * root.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final AppCompatTextView bodyText;
    public final Barrier barrier;
    public final CardView cardView;
    public final TextView timeText;
    public final TextView authorText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ComposeView composeView;
    public final HeaderBinding metaBinding;
    /**
     * Filled from the view with id ViewResourceIds.detailText; bind never looks up an id named
     * labelText.
     */
    public final TextView labelText;
    public final SentimentSelector sentimentSelector;
    public final AttachmentView attachmentView;
    public final Guideline guideline;
    public final TextView statusText;
    /**
     * Each button field is paired with a progress bar field that bind looks up immediately after
     * it.
     */
    public final Button primaryButton;
    public final ProgressBar primaryProgress;
    public final ConstraintLayout footerLayout;
    public final Button secondaryButton;
    public final ProgressBar secondaryProgress;
    public final Button tertiaryButton;
    public final ProgressBar tertiaryProgress;
    public final ThumbnailView thumbnailView;
    public final ReactionsView reactionsView;
    public final Button quaternaryButton;
    public final ProgressBar quaternaryProgress;
    public final FlexboxLayout flexLayout;
    /**
     * A SummaryBinding over the view with id feedSummaryLayout, which differs from the summary id
     * used by the comment item binding.
     */
    public final SummaryBinding footerBinding;

    /**
     * Private, so instances come only from bind; it assigns references and checks nothing.
     */
    private FeedItemBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            TextView titleText,
            AppCompatTextView bodyText,
            Barrier barrier,
            CardView cardView,
            TextView timeText,
            TextView authorText,
            TextView subtitleText,
            TextView countText,
            ComposeView composeView,
            HeaderBinding metaBinding,
            TextView labelText,
            SentimentSelector sentimentSelector,
            AttachmentView attachmentView,
            Guideline guideline,
            TextView statusText,
            Button primaryButton,
            ProgressBar primaryProgress,
            ConstraintLayout footerLayout,
            Button secondaryButton,
            ProgressBar secondaryProgress,
            Button tertiaryButton,
            ProgressBar tertiaryProgress,
            ThumbnailView thumbnailView,
            ReactionsView reactionsView,
            Button quaternaryButton,
            ProgressBar quaternaryProgress,
            FlexboxLayout flexLayout,
            SummaryBinding footerBinding) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.barrier = barrier;
        this.cardView = cardView;
        this.timeText = timeText;
        this.authorText = authorText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.composeView = composeView;
        this.metaBinding = metaBinding;
        this.labelText = labelText;
        this.sentimentSelector = sentimentSelector;
        this.attachmentView = attachmentView;
        this.guideline = guideline;
        this.statusText = statusText;
        this.primaryButton = primaryButton;
        this.primaryProgress = primaryProgress;
        this.footerLayout = footerLayout;
        this.secondaryButton = secondaryButton;
        this.secondaryProgress = secondaryProgress;
        this.tertiaryButton = tertiaryButton;
        this.tertiaryProgress = tertiaryProgress;
        this.thumbnailView = thumbnailView;
        this.reactionsView = reactionsView;
        this.quaternaryButton = quaternaryButton;
        this.quaternaryProgress = quaternaryProgress;
        this.flexLayout = flexLayout;
        this.footerBinding = footerBinding;
    }

    /**
     * Returns the exact object bind received as rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FeedItemBinding bind(View rootView) {
        // The first lookup is contentLayout, so a layout missing it is reported under that name
        // even if many other views are also absent.
        int resourceId = ViewResourceIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, resourceId);
        if (contentLayout != null) {
            resourceId = ViewResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
            if (titleText != null) {
                resourceId = ViewResourceIds.bodyText;
                // The cast to AppCompatTextView means a plain TextView with this id throws
                // ClassCastException here instead of producing the missing-view message. Every
                // typed lookup below has the same property.
                AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resourceId);
                if (bodyText != null) {
                    resourceId = ViewResourceIds.barrier;
                    // Barrier and, later, Guideline are ConstraintLayout helpers, yet bind
                    // requires them like visible children.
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
                                            // ComposeView hosts Jetpack Compose content; bind
                                            // checks only that it exists and sets no content.
                                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, resourceId);
                                            if (composeView != null) {
                                                resourceId = ViewResourceIds.metaLayout;
                                                // The header include is fetched without a cast; only
                                                // its presence is checked before it is handed to
                                                // HeaderBinding.
                                                View metaView = ViewBindings.findChildViewById(rootView, resourceId);
                                                if (metaView != null) {
                                                    // HeaderBinding.bind runs immediately, while
                                                    // resourceId still holds metaLayout and before any
                                                    // later lookup. Whatever it throws therefore
                                                    // surfaces ahead of the remaining checks.
                                                    HeaderBinding metaBinding = HeaderBinding.bind(metaView);
                                                    resourceId = ViewResourceIds.detailText;
                                                    // The local and field are named labelText, but the
                                                    // id searched is detailText. If that view is
                                                    // missing, the message names detailText.
                                                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                                    if (labelText != null) {
                                                        resourceId = ViewResourceIds.sentimentSelector;
                                                        // SentimentSelector and AttachmentView are project
                                                        // views; bind checks their presence and type only.
                                                        SentimentSelector sentimentSelector = (SentimentSelector) ViewBindings.findChildViewById(rootView, resourceId);
                                                        if (sentimentSelector != null) {
                                                            resourceId = ViewResourceIds.attachmentView;
                                                            AttachmentView attachmentView = (AttachmentView) ViewBindings.findChildViewById(rootView, resourceId);
                                                            if (attachmentView != null) {
                                                                resourceId = ViewResourceIds.guideline;
                                                                // Guideline position and orientation come from the
                                                                // layout; the binding only holds the reference.
                                                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, resourceId);
                                                                if (guideline != null) {
                                                                    resourceId = ViewResourceIds.statusText;
                                                                    // statusText is one of several TextView lookups; a
                                                                    // layout reusing one id for two of them would give
                                                                    // both fields the first match.
                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                    if (statusText != null) {
                                                                        resourceId = ViewResourceIds.primaryButton;
                                                                        // Each pair checks the button before its progress
                                                                        // bar. If both primaryButton and primaryProgress are
                                                                        // missing, only primaryButton is reported.
                                                                        Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, resourceId);
                                                                        if (primaryButton != null) {
                                                                            resourceId = ViewResourceIds.primaryProgress;
                                                                            ProgressBar primaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
                                                                            if (primaryProgress != null) {
                                                                                resourceId = ViewResourceIds.footerLayout;
                                                                                // footerLayout sits between the primary and
                                                                                // secondary pairs in the chain. Its position matters
                                                                                // only for which missing view gets reported first.
                                                                                ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                if (footerLayout != null) {
                                                                                    resourceId = ViewResourceIds.secondaryButton;
                                                                                    // The secondary and tertiary pairs follow the same
                                                                                    // order as the primary one, button first, then its
                                                                                    // progress bar.
                                                                                    Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                    if (secondaryButton != null) {
                                                                                        resourceId = ViewResourceIds.secondaryProgress;
                                                                                        ProgressBar secondaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                        if (secondaryProgress != null) {
                                                                                            resourceId = ViewResourceIds.tertiaryButton;
                                                                                            Button tertiaryButton = (Button) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                            if (tertiaryButton != null) {
                                                                                                resourceId = ViewResourceIds.tertiaryProgress;
                                                                                                // Example: a layout lacking both tertiaryProgress
                                                                                                // and flexLayout stops at this null check with
                                                                                                // resourceId equal to
                                                                                                // ViewResourceIds.tertiaryProgress. flexLayout is
                                                                                                // never searched.
                                                                                                ProgressBar tertiaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                if (tertiaryProgress != null) {
                                                                                                    resourceId = ViewResourceIds.thumbnailView;
                                                                                                    // ThumbnailView and ReactionsView are project
                                                                                                    // components placed between the tertiary and
                                                                                                    // quaternary pairs in the lookup order.
                                                                                                    ThumbnailView thumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                    if (thumbnailView != null) {
                                                                                                        resourceId = ViewResourceIds.reactionsView;
                                                                                                        ReactionsView reactionsView = (ReactionsView) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                        if (reactionsView != null) {
                                                                                                            resourceId = ViewResourceIds.quaternaryButton;
                                                                                                            // The quaternary pair is checked last among the
                                                                                                            // buttons, so a missing quaternary view is reported
                                                                                                            // only when everything before it was found.
                                                                                                            Button quaternaryButton = (Button) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                            if (quaternaryButton != null) {
                                                                                                                resourceId = ViewResourceIds.quaternaryProgress;
                                                                                                                ProgressBar quaternaryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                if (quaternaryProgress != null) {
                                                                                                                    resourceId = ViewResourceIds.flexLayout;
                                                                                                                    // FlexboxLayout comes from the Google flexbox
                                                                                                                    // library; bind stores the container without
                                                                                                                    // touching its children.
                                                                                                                    FlexboxLayout flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                    if (flexLayout != null) {
                                                                                                                        resourceId = ViewResourceIds.feedSummaryLayout;
                                                                                                                        // The summary include is fetched as a plain View and
                                                                                                                        // wrapped by SummaryBinding.bind. This is the last
                                                                                                                        // step before construction, so a failure inside that
                                                                                                                        // call happens before the object exists.
                                                                                                                        View footerView = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                        if (footerView != null) {
                                                                                                                            SummaryBinding footerBinding = SummaryBinding.bind(footerView);
                                                                                                                            // Arguments are positional and many share the
                                                                                                                            // Button, ProgressBar or TextView types, so a swap
                                                                                                                            // still compiles; keep this list in the
                                                                                                                            // constructor's parameter order. The root is cast
                                                                                                                            // only here, after all lookups, so a
                                                                                                                            // non-ConstraintLayout root fails last with
                                                                                                                            // ClassCastException.
                                                                                                                            return new FeedItemBinding(
                                                                                                                                    (ConstraintLayout) rootView,
                                                                                                                                    contentLayout,
                                                                                                                                    titleText,
                                                                                                                                    bodyText,
                                                                                                                                    barrier,
                                                                                                                                    cardView,
                                                                                                                                    timeText,
                                                                                                                                    authorText,
                                                                                                                                    subtitleText,
                                                                                                                                    countText,
                                                                                                                                    composeView,
                                                                                                                                    metaBinding,
                                                                                                                                    labelText,
                                                                                                                                    sentimentSelector,
                                                                                                                                    attachmentView,
                                                                                                                                    guideline,
                                                                                                                                    statusText,
                                                                                                                                    primaryButton,
                                                                                                                                    primaryProgress,
                                                                                                                                    footerLayout,
                                                                                                                                    secondaryButton,
                                                                                                                                    secondaryProgress,
                                                                                                                                    tertiaryButton,
                                                                                                                                    tertiaryProgress,
                                                                                                                                    thumbnailView,
                                                                                                                                    reactionsView,
                                                                                                                                    quaternaryButton,
                                                                                                                                    quaternaryProgress,
                                                                                                                                    flexLayout,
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
                }
            }
        }
        // Each failed null check falls through to this exit, and getResourceName converts the
        // remaining resourceId into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resourceId));
    }

    public static FeedItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false, so parent only supplies layout parameters and the view comes back
        // unattached.
        View itemView = inflater.inflate(LayoutResourceIds.feedItem, parent, false);
        if (attach) {
            // Adding happens before bind runs, so if bind throws the view is already in parent.
            // With attach true and parent null, this call throws a NullPointerException.
            parent.addView(itemView);
        }
        return bind(itemView);
    }
}
