/*
 * Holds typed references to the video page's views after checking that all five required children
 * exist. inflate builds the layout and passes it to bind. bind looks up each child by id and
 * either returns a binding or throws, naming the first id it could not find. Callers reach the
 * views through public final fields that stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a video page (ui_item_video.xml): the root ConstraintLayout, also exposed as videoPlayerLayout.
 */
public final class ItemVideoBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * videoPlayerLayout is the same object as root, so it cannot be null and needs no lookup.
     */
    public final ConstraintLayout videoPlayerLayout;
    public final FrameLayout contentLayout;
    public final PlayerView playerView;
    public final ImageView placeholder;
    public final ImageView bufferingIndicator;
    public final ImageButton backButton;

    private ItemVideoBinding(ConstraintLayout root, FrameLayout contentLayout, PlayerView playerView,
            ImageView placeholder, ImageView bufferingIndicator, ImageButton backButton) {
        this.root = root;
        this.videoPlayerLayout = root;
        this.contentLayout = contentLayout;
        this.playerView = playerView;
        this.placeholder = placeholder;
        this.bufferingIndicator = bufferingIndicator;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here and the view is added explicitly below. Passing the
        // parent still lets inflate build layout params for that parent type.
        View view = inflater.inflate(res.LayoutRes.itemVideo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup fails it holds that view's id. For
        // example, a missing placeholder leaves res.IdRes.placeholder for the error message.
        int id = res.IdRes.contentLayout;
        FrameLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = res.IdRes.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(view, id);
            if (playerView != null) {
                id = res.IdRes.placeholder;
                ImageView placeholder = ViewBindings.findChildViewById(view, id);
                if (placeholder != null) {
                    id = res.IdRes.bufferingIndicator;
                    ImageView bufferingIndicator = ViewBindings.findChildViewById(view, id);
                    if (bufferingIndicator != null) {
                        id = res.IdRes.backButton;
                        ImageButton backButton = ViewBindings.findChildViewById(view, id);
                        if (backButton != null) {
                            // The cast assumes view is the layout's ConstraintLayout root; a
                            // different root type fails with ClassCastException.
                            return new ItemVideoBinding((ConstraintLayout) view, contentLayout, playerView, placeholder,
                                    bufferingIndicator, backButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
