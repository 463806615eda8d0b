/*
 * Binds the search bar layout. bind looks below the root for an icon, a title text, an action
 * button and a search view, in that order, each lookup nested in the previous success. The root is
 * cast to ConstraintLayout only once all four are found. A missing view ends the chain with a
 * NullPointerException naming its id. inflate creates the layout detached from any parent,
 * optionally adds it, and delegates to bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class SearchBarBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ImageView iconView;
    public final TextView titleText;
    public final Button actionButton;
    public final SearchView searchView;

    private SearchBarBinding(
            ConstraintLayout rootLayout, ImageView iconView,
            TextView titleText, Button actionButton,
            SearchView searchView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.searchView = searchView;
    }

    public static SearchBarBinding bind(View rootView) {
        // id is updated before each lookup, so with the icon present but the action button absent,
        // the message names searchBarActionButton and the search view is never looked up.
        int id = ViewResourceIds.searchBarIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = ViewResourceIds.searchBarTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewResourceIds.searchBarActionButton;
                // Any subclass of android.widget.Button under this id passes the cast.
                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = ViewResourceIds.searchBarSearchView;
                    // The cast targets the framework android.widget.SearchView; the androidx
                    // appcompat SearchView does not extend it, so a layout using that one would
                    // throw ClassCastException here.
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
                    if (searchView != null) {
                        return new SearchBarBinding(
                                (ConstraintLayout) rootView,
                                iconView,
                                titleText,
                                actionButton,
                                searchView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false returns the search bar's own root for bind instead of parent; when attachToParent
        // is true, parent must be non-null since the view is then added to it.
        View root = inflater.inflate(LayoutResourceIds.searchBar, parent, false);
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
