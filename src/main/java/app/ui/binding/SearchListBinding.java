/*
 * Binds a search list layout: a ConstraintLayout root whose children include a separate container,
 * a size-limited card, header and body layouts, two buttons, a scroll view, a SearchView, a filter
 * button and two progress bars. inflate builds the tree from the layout resource, optionally adds
 * it to a parent, and passes it to bind. bind finds all eleven children by ID in a fixed order and
 * returns an instance only if every one is found, throwing with the first missing ID otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.components.MaxHeightScrollView;
import com.sylaria.mobile.components.MaxSizeCardView;

public final class SearchListBinding implements ViewBinding {

    /* ConstraintLayout → {ConstraintLayout @container, MaxSizeCardView @card, LinearLayout @headerLayout, LinearLayout @bodyLayout, Button @firstButton, Button @secondButton, MaxHeightScrollView @scroll, SearchView @searchView, Button @filterButton, ProgressBar @spinner, ProgressBar @loadingBar} */

    private final ConstraintLayout root;

    /**
     * Unlike the root, this is a child found by the container ID, so it is a different object from
     * getRoot's result.
     */
    public final ConstraintLayout container;
    public final MaxSizeCardView card;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final MaxHeightScrollView scroll;
    public final SearchView searchView;
    public final Button filterButton;
    public final ProgressBar spinner;
    public final ProgressBar loadingBar;


    private SearchListBinding(
        ConstraintLayout root,
        ConstraintLayout container,
        MaxSizeCardView card,
        LinearLayout headerLayout,
        LinearLayout bodyLayout,
        Button firstButton,
        Button secondButton,
        MaxHeightScrollView scroll,
        SearchView searchView,
        Button filterButton,
        ProgressBar spinner,
        ProgressBar loadingBar
    ) {
        this.root = root;
        this.container = container;
        this.card = card;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scroll = scroll;
        this.searchView = searchView;
        this.filterButton = filterButton;
        this.spinner = spinner;
        this.loadingBar = loadingBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups are nested under null checks in declaration order, and id is set before each, so the
     * exception names exactly the first child that came back null.
     */
    public static SearchListBinding bind(final View view) {
        int id;

        // Checked first, so a layout without this child is reported as missing the container ID
        // even if other children are also absent.
        id = res.IdRes.container;
        final ConstraintLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {

            // The card field is filled from the searchCard ID.
            id = res.IdRes.searchCard;
            final MaxSizeCardView card = ViewBindings.findChildViewById(view, id);
            if (card != null) {

                id = res.IdRes.headerLayout;
                final LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {

                    id = res.IdRes.bodyLayout;
                    final LinearLayout bodyLayout = ViewBindings.findChildViewById(view, id);
                    if (bodyLayout != null) {

                        id = res.IdRes.firstButton;
                        final Button firstButton = ViewBindings.findChildViewById(view, id);
                        if (firstButton != null) {

                            id = res.IdRes.secondButton;
                            final Button secondButton = ViewBindings.findChildViewById(view, id);
                            if (secondButton != null) {

                                // The scroll field is filled from the searchScroll ID.
                                id = res.IdRes.searchScroll;
                                final MaxHeightScrollView scroll = ViewBindings.findChildViewById(view, id);
                                if (scroll != null) {

                                    // Assigned to the platform SearchView type; a view of another
                                    // class under this ID throws ClassCastException rather than
                                    // the missing-view error.
                                    id = res.IdRes.searchView;
                                    final SearchView searchView = ViewBindings.findChildViewById(view, id);
                                    if (searchView != null) {

                                        id = res.IdRes.filterButton;
                                        final Button filterButton = ViewBindings.findChildViewById(view, id);
                                        if (filterButton != null) {

                                            // Both spinner and loadingBar are ProgressBars and are
                                            // told apart only by their IDs.
                                            id = res.IdRes.spinner;
                                            final ProgressBar spinner = ViewBindings.findChildViewById(view, id);
                                            if (spinner != null) {

                                                id = res.IdRes.loadingBar;
                                                final ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
                                                if (loadingBar != null) {

                                                    // The root cast happens only here, after all eleven
                                                    // lookups succeed, so a non-ConstraintLayout root is
                                                    // reported only when every child is present.
                                                    return new SearchListBinding(
                                                        (ConstraintLayout) view,
                                                        container,
                                                        card,
                                                        headerLayout,
                                                        bodyLayout,
                                                        firstButton,
                                                        secondButton,
                                                        scroll,
                                                        searchView,
                                                        filterButton,
                                                        spinner,
                                                        loadingBar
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

        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SearchListBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // attachToRoot is false, so a non-null parent only supplies layout parameters for the new
        // root here.
        view = in.inflate(res.LayoutRes.searchList, parent, false);

        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(view);
        }

        return bind(view);
    }
};
