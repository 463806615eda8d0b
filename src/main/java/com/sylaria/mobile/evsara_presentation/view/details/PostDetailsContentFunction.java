/*
 * Captures all but two arguments of one PostDetailsScreen call so that the call can be made later
 * through the two-argument Function2 interface. The constructor stores sixteen values, covering
 * the post data, callbacks, paging numbers and an int flag. invoke supplies the last two
 * arguments, a Composer and an Integer, and forwards all eighteen to
 * PostDetailsScreenKt.PostDetailsScreen in a fixed order.
 */
package com.sylaria.mobile.evsara_presentation.view.details;

import compose.Composer;

import app.postdetails.PostDetailsViewModel;

import com.sylaria.mobile.core.model.SocialMediaPlatform;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet;
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PostDetails;

import functions.Function0;
import functions.Function2;

public final class PostDetailsContentFunction implements Function2 {

    public final PostSet postSet;
    public final PostDetails postDetails;
    public final String title;
    public final PostDetailsViewModel.DownloadState uploadState;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onRetry;
    public final Function2 onDismiss;
    public final Function0 onSchedule;
    public final Function0 onPublish;
    public final Function2 onSelect;
    public final SocialMediaPlatform platform;
    public final boolean isDraft;
    /**
     * pageIndex and pageCount are stored as given, with no check that the index lies below the
     * count.
     */
    public final int pageIndex;
    public final int pageCount;
    /**
     * Stores the constructor's last int argument unchanged; it becomes the sixteenth argument of
     * PostDetailsScreen, just before the Composer.
     */
    public final int flags;

    public PostDetailsContentFunction(PostSet postSet,
                                      PostDetails postDetails,
                                      String title,
                                      PostDetailsViewModel.DownloadState uploadState,
                                      Function0 onEdit,
                                      Function0 onDelete,
                                      Function0 onRetry,
                                      Function2 onDismiss,
                                      Function0 onSchedule,
                                      Function0 onPublish,
                                      Function2 onSelect,
                                      SocialMediaPlatform platform,
                                      boolean isDraft,
                                      int pageIndex,
                                      int pageCount,
                                      int i) {
        this.postSet = postSet;
        this.postDetails = postDetails;
        this.title = title;
        this.uploadState = uploadState;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onSchedule = onSchedule;
        this.onPublish = onPublish;
        this.onSelect = onSelect;
        this.platform = platform;
        this.isDraft = isDraft;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.flags = i;
    }


    /**
     * p1 and p2 are cast without checks, so passing anything other than a Composer and an Integer
     * raises ClassCastException. Because every field is final, each invocation forwards the same
     * captured values; the result is whatever PostDetailsScreen returns.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return PostDetailsScreenKt.PostDetailsScreen(
                postSet,
                postDetails,
                title,
                uploadState,
                onEdit,
                onDelete,
                onRetry,
                onDismiss,
                onSchedule,
                onPublish,
                onSelect,
                platform,
                isDraft,
                pageIndex,
                pageCount,
                flags,
                (Composer) p1,
                (Integer) p2
        );
    }
}
