/*
 * Binds a ConstraintLayout holding an image and a PhotoViewPager. inflate builds the tree and
 * optionally attaches it to a parent, then bind finds both children by ID and throws, naming the
 * first missing ID, if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.components.PhotoViewPager;

public final class PagerBinding implements ViewBinding {

    /* ConstraintLayout → {ImageView @image, PhotoViewPager @pager} */

    private final ConstraintLayout root;

    public final ImageView image;
    public final PhotoViewPager pager;


    private PagerBinding(
        ConstraintLayout root,
        ImageView image,
        PhotoViewPager pager
    ) {
        this.root = root;
        this.image = image;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PagerBinding bind(final View view) {
        int id;

        id = res.IdRes.image;
        final ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {

            id = res.IdRes.pager;
            // The result is cast to PhotoViewPager on assignment, so a different view class under
            // this ID throws ClassCastException.
            final PhotoViewPager pager = ViewBindings.findChildViewById(view, id);
            if (pager != null) {

                // The root cast runs only after both children are found.
                return new PagerBinding((ConstraintLayout) view, image, pager);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PagerBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // With attachToParent true, parent must be non-null because addView below is called on it
        // directly.
        view = in.inflate(res.LayoutRes.pager, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
};
