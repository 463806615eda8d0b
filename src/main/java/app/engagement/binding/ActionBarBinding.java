/*
 * Binds the action bar layout. bind looks up a button and a progress bar under a ConstraintLayout
 * root and keeps both with that root. inflate creates the layout, optionally attaches it to a
 * parent, then delegates to bind. A missing child stops construction with an exception naming that
 * child's resource.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final Button actionButton;
    public final ProgressBar progressBar;

    private ActionBarBinding(
            ConstraintLayout rootLayout,
            Button actionButton,
            ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActionBarBinding bind(View rootView) {
        // resourceId is overwritten just before each lookup, so on failure it holds the id that
        // was not found. With the button present but the progress bar absent, the message names
        // actionProgress.
        int resourceId = ViewResourceIds.actionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, resourceId);
        if (actionButton != null) {
            resourceId = ViewResourceIds.actionProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, resourceId);
            if (progressBar != null) {
                return new ActionBarBinding((ConstraintLayout) rootView, actionButton, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resourceId));
    }

    public static ActionBarBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false, so parent only supplies layout parameters; the view is added by
        // hand when attach is true, before bind checks it.
        View itemView = inflater.inflate(LayoutResourceIds.actionBar, parent, false);
        if (attach) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }
}
