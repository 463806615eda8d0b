/*
 * Holds typed references to the eleven child views of the action panel layout and to its
 * ConstraintLayout root, so callers reach them without repeated lookups. inflate builds the view
 * tree from the layout resource, optionally adds it to a parent, then passes it to bind. bind
 * fetches each child by ID and builds an instance only if every one is found. The private
 * constructor is called only from bind, so every instance has all fields set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {

    /* ConstraintLayout (also exposed as container) → {Button @playButton, Button @pauseButton, TextView @timeText, Button @stopButton, ProgressBar @progress, ImageView @thumbnail, Button @retryButton, TextView @messageText, Button @closeButton, View @overlay, WebView @webView} */

    private final ConstraintLayout root;

    public final Button playButton;
    public final Button pauseButton;
    public final TextView timeText;
    public final Button stopButton;
    /**
     * Same object as root: bind casts the bound view itself into this field rather than looking up
     * a child with its own ID.
     */
    public final ConstraintLayout container;
    public final ProgressBar progress;
    public final ImageView thumbnail;
    public final Button retryButton;
    public final TextView messageText;
    public final Button closeButton;
    public final View overlay;
    public final WebView webView;


    private ActionPanelBinding(
        ConstraintLayout root,
        Button playButton,
        Button pauseButton,
        TextView timeText,
        Button stopButton,
        ConstraintLayout container,
        ProgressBar progress,
        ImageView thumbnail,
        Button retryButton,
        TextView messageText,
        Button closeButton,
        View overlay,
        WebView webView
    ) {
        this.root = root;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.timeText = timeText;
        this.stopButton = stopButton;
        this.container = container;
        this.progress = progress;
        this.thumbnail = thumbnail;
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.closeButton = closeButton;
        this.overlay = overlay;
        this.webView = webView;
    }

    /**
     * Returns the exact view handed to bind; for a tree built by inflate this is the inflated
     * layout's top view, whether or not it was attached to a parent.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the children in a fixed order, nesting each lookup under the previous null check,
     * so the first missing child ends the search. id is reassigned before every lookup so that on
     * failure it still holds the ID that came back null. For example, if play, pause and time text
     * are found but stopButton is absent, the exception names the stopButton resource. Each
     * generic lookup result is cast on assignment, so a view with the right ID but the wrong class
     * throws ClassCastException instead.
     */
    public static ActionPanelBinding bind(final View view) {
        int id;

        id = res.IdRes.playButton;
        final Button playButton = ViewBindings.findChildViewById(view, id);
        if (playButton != null) {

            id = res.IdRes.pauseButton;
            final Button pauseButton = ViewBindings.findChildViewById(view, id);
            if (pauseButton != null) {

                id = res.IdRes.timeText;
                final TextView timeText = ViewBindings.findChildViewById(view, id);
                if (timeText != null) {

                    id = res.IdRes.stopButton;
                    final Button stopButton = ViewBindings.findChildViewById(view, id);
                    if (stopButton != null) {

                        // The cast runs only after the first four children are found, so a root
                        // that is not a ConstraintLayout fails here with ClassCastException and
                        // never reaches the missing-view message.
                        final ConstraintLayout container = (ConstraintLayout) view;

                        id = res.IdRes.progress;
                        final ProgressBar progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {

                            id = res.IdRes.thumbnail;
                            final ImageView thumbnail = ViewBindings.findChildViewById(view, id);
                            if (thumbnail != null) {

                                id = res.IdRes.retryButton;
                                final Button retryButton = ViewBindings.findChildViewById(view, id);
                                if (retryButton != null) {

                                    id = res.IdRes.messageText;
                                    final TextView messageText = ViewBindings.findChildViewById(view, id);
                                    if (messageText != null) {

                                        id = res.IdRes.closeButton;
                                        final Button closeButton = ViewBindings.findChildViewById(view, id);
                                        if (closeButton != null) {

                                            id = res.IdRes.overlay;
                                            final View overlay = ViewBindings.findChildViewById(view, id);
                                            if (overlay != null) {

                                                id = res.IdRes.webView;
                                                final WebView webView = ViewBindings.findChildViewById(view, id);
                                                if (webView != null) {

                                                    return new ActionPanelBinding(
                                                        (ConstraintLayout) view,
                                                        playButton,
                                                        pauseButton,
                                                        timeText,
                                                        stopButton,
                                                        container,
                                                        progress,
                                                        thumbnail,
                                                        retryButton,
                                                        messageText,
                                                        closeButton,
                                                        overlay,
                                                        webView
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

        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name, giving a readable message instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with attachToRoot false lets a non-null parent supply layout parameters for the
     * new root while leaving the actual add to the flag. When attachToParent is true, parent must
     * be non-null, because addView is called on it directly.
     */
    public static ActionPanelBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        view = in.inflate(res.LayoutRes.actionPanel, parent, false);

        if (attachToParent) {
            // The view is added before bind runs, so if a child is missing the exception is thrown
            // after the tree is already in the parent.
            parent.addView(view);
        }

        return bind(view);
    }
};
