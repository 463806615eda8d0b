/*
 * Wraps a thumbnail layout's root together with its image and label views, which bind finds;
 * inflate builds the layout and can add it to a parent. Both child views must exist or bind
 * throws, so the fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one thumbnail (ui_single_thumbnail.xml): the picture and, for videos, a label over it.
 */
public final class SingleThumbnailBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView image;
    public final TextView label;

    private SingleThumbnailBinding(ConstraintLayout root, ImageView image, TextView label) {
        this.root = root;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate itself never attaches the layout; the view is added below only when
        // attachToParent is true.
        View view = inflater.inflate(res.LayoutRes.singleThumbnail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SingleThumbnailBinding bind(@NonNull View view) {
        // id follows each lookup, so if the label is missing the message names res.IdRes.label
        // rather than the image.
        int id = res.IdRes.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = res.IdRes.label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                // The root must be a ConstraintLayout for this cast to succeed.
                return new SingleThumbnailBinding((ConstraintLayout) view, image, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
