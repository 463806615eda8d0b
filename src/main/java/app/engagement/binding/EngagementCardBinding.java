/*
 * Wraps the engagement card layout, exposing each of its views as a typed final field, plus a
 * nested HeaderBinding for the header view. bind walks a fixed chain of lookups below the root,
 * each nested inside the previous one's null check, so the constructor runs only after every view
 * has been found; every public field of a returned binding is therefore non-null. The local id
 * always holds the lookup in progress, and the single throw after the chain reports the resource
 * name of the first id that was not found. inflate creates the layout detached from any parent,
 * optionally adds it, and then delegates to bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.components.TagView;
import com.sylaria.mobile.components.thumbnail.ThumbnailView;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;
import com.sylaria.mobile.engagement.views.AttachmentView;
import com.sylaria.mobile.engagement.views.SentimentSelector;

public final class EngagementCardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only after every child lookup has
     * succeeded; getRoot returns it, and it is kept private so the root is reached only through
     * that method.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Declared as AppCompatTextView rather than TextView, so the view under this id must be that
     * class or a subclass; a plain TextView there makes the cast in bind throw ClassCastException.
     */
    public final AppCompatTextView bodyText;
    /**
     * Barrier is a ConstraintLayout helper, but it is still a View, so bind finds it by id and
     * requires it exactly like the visible children; a layout without it cannot be bound.
     */
    public final Barrier barrier;
    /**
     * thumbnail and secondaryThumbnail share the ThumbnailView type, yet they are separate views
     * found under distinct ids; bind casts each one, so both ids must hold that component.
     */
    public final ThumbnailView thumbnail;
    public final TextView captionText;
    /**
     * The TagView cast in bind means the view under this id must be that component or a subclass
     * of it.
     */
    public final TagView tags;
    public final TextView countText;
    /**
     * bottomLayout, overlayLayout, contentLayout and footerLayout are ConstraintLayouts nested
     * below the root, each found under its own id; none of them is the root object returned by
     * getRoot.
     */
    public final ConstraintLayout bottomLayout;
    public final TextView dateText;
    public final ThumbnailView secondaryThumbnail;
    /**
     * The binding only holds this ComposeView and sets no content on it; whatever it displays has
     * to be supplied by the caller after bind returns.
     */
    public final ComposeView composeView;
    /**
     * cardView and secondaryCardView are both CardView, found under different ids, and either one
     * being absent makes bind throw.
     */
    public final CardView cardView;
    public final ConstraintLayout overlayLayout;
    public final TextView footerCount;
    /**
     * Held as found; bind attaches no listener or state to the selector, so any wiring is left to
     * the caller.
     */
    public final SentimentSelector sentimentSelector;
    /**
     * captionLabel and captionValue are both plain TextViews looked up back to back; they are
     * separate views under separate ids.
     */
    public final TextView captionLabel;
    public final TextView captionValue;
    public final AppCompatTextView titleText;
    public final TextView pinText;
    public final TextView hideText;
    public final CardView secondaryCardView;
    public final TextView reportText;
    public final TextView overlayText;
    public final TextView shareText;
    public final TextView statusText;
    public final TextView authorText;
    /**
     * A nested binding rather than a View: it is built by HeaderBinding.bind from the view under
     * the header id, so header.getRoot() returns that view, not this card's root.
     */
    public final HeaderBinding header;
    public final TextView timeText;
    /**
     * A second Barrier, looked up much later in the chain than the first; its absence is reported
     * only if every earlier view, the header included, was found.
     */
    public final Barrier barrier2;
    /**
     * AttachmentView comes from the engagement views package; bind only casts and stores it.
     */
    public final AttachmentView attachmentView;
    /**
     * Like the barriers, this Guideline is a ConstraintLayout helper that bind treats as a
     * required child.
     */
    public final Guideline guideline;
    public final TextView likeText;
    public final TextView replyText;
    /**
     * iconStart is typed as LinearLayout while iconEnd is an ImageView; bind casts each to its own
     * declared type, so swapping them in the layout would throw ClassCastException.
     */
    public final LinearLayout iconStart;
    public final ImageView avatar;
    public final ConstraintLayout contentLayout;
    public final ImageView iconEnd;
    public final ConstraintLayout footerLayout;

    /**
     * Private, so bind is the only way to create an instance. bind passes its locals by position
     * in the same order as this parameter list; since many parameters share the TextView type,
     * reordering them without updating the call would compile and silently put views into the
     * wrong fields.
     */
    private EngagementCardBinding(
            ConstraintLayout rootLayout, AppCompatTextView bodyText,
            Barrier barrier, ThumbnailView thumbnail,
            TextView captionText, TagView tags,
            TextView countText, ConstraintLayout bottomLayout,
            TextView dateText, ThumbnailView secondaryThumbnail,
            ComposeView composeView, CardView cardView,
            ConstraintLayout overlayLayout, TextView footerCount,
            SentimentSelector sentimentSelector, TextView captionLabel,
            TextView captionValue, AppCompatTextView titleText,
            TextView pinText, TextView hideText,
            CardView secondaryCardView, TextView reportText,
            TextView overlayText, TextView shareText,
            TextView statusText, TextView authorText,
            HeaderBinding header, TextView timeText,
            Barrier barrier2, AttachmentView attachmentView,
            Guideline guideline, TextView likeText,
            TextView replyText, LinearLayout iconStart,
            ImageView avatar, ConstraintLayout contentLayout,
            ImageView iconEnd, ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.bodyText = bodyText;
        this.barrier = barrier;
        this.thumbnail = thumbnail;
        this.captionText = captionText;
        this.tags = tags;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.dateText = dateText;
        this.secondaryThumbnail = secondaryThumbnail;
        this.composeView = composeView;
        this.cardView = cardView;
        this.overlayLayout = overlayLayout;
        this.footerCount = footerCount;
        this.sentimentSelector = sentimentSelector;
        this.captionLabel = captionLabel;
        this.captionValue = captionValue;
        this.titleText = titleText;
        this.pinText = pinText;
        this.hideText = hideText;
        this.secondaryCardView = secondaryCardView;
        this.reportText = reportText;
        this.overlayText = overlayText;
        this.shareText = shareText;
        this.statusText = statusText;
        this.authorText = authorText;
        this.header = header;
        this.timeText = timeText;
        this.barrier2 = barrier2;
        this.attachmentView = attachmentView;
        this.guideline = guideline;
        this.likeText = likeText;
        this.replyText = replyText;
        this.iconStart = iconStart;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.iconEnd = iconEnd;
        this.footerLayout = footerLayout;
    }

    /**
     * Each lookup sits inside the previous one's null check, so the first absent view skips all
     * the remaining lookups and control falls through to the single throw.
     * ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so such a root
     * fails at the first lookup, naming the body text id.
     */
    public static EngagementCardBinding bind(View rootView) {
        // Worked case: if every view up to and including the author text is found but the header
        // is not, id was last set to engagementHeader, and that is the only name the exception
        // reports.
        int id = ViewResourceIds.engagementBodyText;
        // The cast applies only when a view exists under the id; a view of the wrong class throws
        // ClassCastException here rather than the NullPointerException at the end.
        AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (bodyText != null) {
            id = ViewResourceIds.engagementBarrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = ViewResourceIds.engagementThumbnail;
                ThumbnailView thumbnail = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
                if (thumbnail != null) {
                    id = ViewResourceIds.engagementCaptionText;
                    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (captionText != null) {
                        id = ViewResourceIds.engagementTags;
                        TagView tags = (TagView) ViewBindings.findChildViewById(rootView, id);
                        if (tags != null) {
                            id = ViewResourceIds.engagementCountText;
                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (countText != null) {
                                id = ViewResourceIds.engagementBottomLayout;
                                // Found beneath the root by its own id; the root itself is never
                                // returned by this lookup, so bottomLayout and rootLayout are
                                // always different objects.
                                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (bottomLayout != null) {
                                    id = ViewResourceIds.engagementDateText;
                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (dateText != null) {
                                        id = ViewResourceIds.engagementSecondaryThumbnail;
                                        ThumbnailView secondaryThumbnail = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
                                        if (secondaryThumbnail != null) {
                                            id = ViewResourceIds.engagementComposeView;
                                            // The compose view is checked only for presence; bind
                                            // does not touch it further.
                                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                            if (composeView != null) {
                                                id = ViewResourceIds.engagementCardView;
                                                // The first of the two card views; the secondary one
                                                // is not checked until after the hide text, so if
                                                // both are missing only this id is reported.
                                                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                if (cardView != null) {
                                                    id = ViewResourceIds.engagementOverlayLayout;
                                                    ConstraintLayout overlayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (overlayLayout != null) {
                                                        id = ViewResourceIds.engagementFooterCount;
                                                        TextView footerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (footerCount != null) {
                                                            id = ViewResourceIds.engagementSentimentSelector;
                                                            // A custom view cast: the layout must hold a
                                                            // SentimentSelector, or a subclass, under this id.
                                                            SentimentSelector sentimentSelector = (SentimentSelector) ViewBindings.findChildViewById(rootView, id);
                                                            if (sentimentSelector != null) {
                                                                id = ViewResourceIds.engagementCaptionLabel;
                                                                TextView captionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (captionLabel != null) {
                                                                    id = ViewResourceIds.engagementCaptionValue;
                                                                    TextView captionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (captionValue != null) {
                                                                        id = ViewResourceIds.engagementTitleText;
                                                                        // Cast to AppCompatTextView, like the body text, so
                                                                        // this id also needs that class rather than a plain
                                                                        // TextView.
                                                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleText != null) {
                                                                            id = ViewResourceIds.engagementPinText;
                                                                            TextView pinText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (pinText != null) {
                                                                                id = ViewResourceIds.engagementHideText;
                                                                                TextView hideText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (hideText != null) {
                                                                                    id = ViewResourceIds.engagementSecondaryCardView;
                                                                                    CardView secondaryCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (secondaryCardView != null) {
                                                                                        id = ViewResourceIds.engagementReportText;
                                                                                        TextView reportText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (reportText != null) {
                                                                                            id = ViewResourceIds.engagementOverlayText;
                                                                                            TextView overlayText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (overlayText != null) {
                                                                                                id = ViewResourceIds.engagementShareText;
                                                                                                TextView shareText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (shareText != null) {
                                                                                                    id = ViewResourceIds.engagementStatusText;
                                                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (statusText != null) {
                                                                                                        id = ViewResourceIds.engagementAuthorText;
                                                                                                        TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (authorText != null) {
                                                                                                            id = ViewResourceIds.engagementHeader;
                                                                                                            // Fetched as a plain View because its type is
                                                                                                            // checked inside HeaderBinding.bind, which casts it
                                                                                                            // to ConstraintLayout once its own children are
                                                                                                            // found.
                                                                                                            View headerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (headerView != null) {
                                                                                                                // The nested bind runs before the remaining lookups.
                                                                                                                // If the header lacks its title or subtitle,
                                                                                                                // HeaderBinding.bind throws its own
                                                                                                                // NullPointerException, so the time text and every
                                                                                                                // later view go unchecked and the message names a
                                                                                                                // header id rather than one of this layout's.
                                                                                                                HeaderBinding header = HeaderBinding.bind(headerView);
                                                                                                                // Once the nested binding succeeds, id goes back to
                                                                                                                // tracking this layout's lookups, starting with the
                                                                                                                // time text.
                                                                                                                id = ViewResourceIds.engagementTimeText;
                                                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (timeText != null) {
                                                                                                                    id = ViewResourceIds.engagementBarrier2;
                                                                                                                    Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (barrier2 != null) {
                                                                                                                        id = ViewResourceIds.engagementAttachmentView;
                                                                                                                        AttachmentView attachmentView = (AttachmentView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (attachmentView != null) {
                                                                                                                            id = ViewResourceIds.engagementGuideline;
                                                                                                                            // Requiring the Guideline means a layout change that
                                                                                                                            // drops it breaks binding even though it draws
                                                                                                                            // nothing.
                                                                                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (guideline != null) {
                                                                                                                                id = ViewResourceIds.engagementLikeText;
                                                                                                                                TextView likeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (likeText != null) {
                                                                                                                                    id = ViewResourceIds.engagementReplyText;
                                                                                                                                    TextView replyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (replyText != null) {
                                                                                                                                        id = ViewResourceIds.engagementIconStart;
                                                                                                                                        // Cast to LinearLayout; any subclass passes, while a
                                                                                                                                        // different ViewGroup under this id throws
                                                                                                                                        // ClassCastException.
                                                                                                                                        LinearLayout iconStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (iconStart != null) {
                                                                                                                                            id = ViewResourceIds.engagementAvatar;
                                                                                                                                            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (avatar != null) {
                                                                                                                                                id = ViewResourceIds.engagementContentLayout;
                                                                                                                                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (contentLayout != null) {
                                                                                                                                                    id = ViewResourceIds.engagementIconEnd;
                                                                                                                                                    ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (iconEnd != null) {
                                                                                                                                                        id = ViewResourceIds.engagementFooterLayout;
                                                                                                                                                        // The final lookup; only when it succeeds is the
                                                                                                                                                        // constructor reached, which is what makes every
                                                                                                                                                        // field of the result non-null.
                                                                                                                                                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (footerLayout != null) {
                                                                                                                                                            // rootView is cast only here, after all lookups have
                                                                                                                                                            // passed, so a root of another class fails with
                                                                                                                                                            // ClassCastException even though every child was
                                                                                                                                                            // found.
                                                                                                                                                            return new EngagementCardBinding(
                                                                                                                                                                    (ConstraintLayout) rootView,
                                                                                                                                                                    bodyText,
                                                                                                                                                                    barrier,
                                                                                                                                                                    thumbnail,
                                                                                                                                                                    captionText,
                                                                                                                                                                    tags,
                                                                                                                                                                    countText,
                                                                                                                                                                    bottomLayout,
                                                                                                                                                                    dateText,
                                                                                                                                                                    secondaryThumbnail,
                                                                                                                                                                    composeView,
                                                                                                                                                                    cardView,
                                                                                                                                                                    overlayLayout,
                                                                                                                                                                    footerCount,
                                                                                                                                                                    sentimentSelector,
                                                                                                                                                                    captionLabel,
                                                                                                                                                                    captionValue,
                                                                                                                                                                    titleText,
                                                                                                                                                                    pinText,
                                                                                                                                                                    hideText,
                                                                                                                                                                    secondaryCardView,
                                                                                                                                                                    reportText,
                                                                                                                                                                    overlayText,
                                                                                                                                                                    shareText,
                                                                                                                                                                    statusText,
                                                                                                                                                                    authorText,
                                                                                                                                                                    header,
                                                                                                                                                                    timeText,
                                                                                                                                                                    barrier2,
                                                                                                                                                                    attachmentView,
                                                                                                                                                                    guideline,
                                                                                                                                                                    likeText,
                                                                                                                                                                    replyText,
                                                                                                                                                                    iconStart,
                                                                                                                                                                    avatar,
                                                                                                                                                                    contentLayout,
                                                                                                                                                                    iconEnd,
                                                                                                                                                                    footerLayout);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still set to that lookup.
        // getResourceName turns the int into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static EngagementCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the card's own root instead of parent, which bind needs for
        // its lookups and cast; parent still provides layout params to the new view.
        View root = inflater.inflate(LayoutResourceIds.engagementCard, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before bind runs, so if bind throws, the view already added to parent
        // stays attached.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
