/*
 * Holds typed references to the children of the crop detail layout: a crop view with an action and
 * a rotate button, then four numbered rows, each made of a divider, a label, an icon and a value,
 * closed by a fifth divider. inflate builds the tree from the layout resource, optionally adds it
 * to a parent, and passes it to bind. bind finds every child by ID in a fixed order and throws on
 * the first one missing, so an instance exists only when all twenty children are present. The root
 * is exposed both through getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

public final class CropDetailBinding implements ViewBinding {

    /* ConstraintLayout (also exposed as container) → {Button @actionButton, CropImageView @cropView, Button @rotateButton, View @divider1, TextView @label1, ImageView @icon1, TextView @value1, View @divider2, TextView @label2, ImageView @icon2, TextView @value2, View @divider3, TextView @label3, ImageView @icon3, TextView @value3, View @divider4, TextView @label4, ImageView @icon4, TextView @value4, View @divider5} */

    private final ConstraintLayout root;

    public final Button actionButton;
    /**
     * Typed as the cropper library's CropImageView, so the assignment in bind casts the looked-up
     * view to that class; a plain view under the same ID would throw ClassCastException rather
     * than report a missing view.
     */
    public final CropImageView cropView;
    public final Button rotateButton;
    /**
     * Numbered fields with the same digit belong to one row; divider5 is the only divider with no
     * row of its own after it.
     */
    public final View divider1;
    public final TextView label1;
    public final ImageView icon1;
    public final TextView value1;
    /**
     * Same object as root, filled by casting the bound view instead of looking up a child ID.
     */
    public final ConstraintLayout container;
    public final View divider2;
    public final TextView label2;
    public final ImageView icon2;
    public final TextView value2;
    public final View divider3;
    public final TextView label3;
    public final ImageView icon3;
    public final TextView value3;
    public final View divider4;
    public final TextView label4;
    public final ImageView icon4;
    public final TextView value4;
    public final View divider5;


    private CropDetailBinding(
        ConstraintLayout root,
        Button actionButton,
        CropImageView cropView,
        Button rotateButton,
        View divider1,
        TextView label1,
        ImageView icon1,
        TextView value1,
        ConstraintLayout container,
        View divider2,
        TextView label2,
        ImageView icon2,
        TextView value2,
        View divider3,
        TextView label3,
        ImageView icon3,
        TextView value3,
        View divider4,
        TextView label4,
        ImageView icon4,
        TextView value4,
        View divider5
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.cropView = cropView;
        this.rotateButton = rotateButton;
        this.divider1 = divider1;
        this.label1 = label1;
        this.icon1 = icon1;
        this.value1 = value1;
        this.container = container;
        this.divider2 = divider2;
        this.label2 = label2;
        this.icon2 = icon2;
        this.value2 = value2;
        this.divider3 = divider3;
        this.label3 = label3;
        this.icon3 = icon3;
        this.value3 = value3;
        this.divider4 = divider4;
        this.label4 = label4;
        this.icon4 = icon4;
        this.value4 = value4;
        this.divider5 = divider5;
    }

    /**
     * Returns the view given to bind, which is the same object as container.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Each lookup is nested under the previous null check, so lookups stop at the first child that
     * is absent. id is overwritten before each lookup and is left holding the failed ID when
     * control falls out of the nesting. For example, if the first three views and row 1 are found
     * but label2 is missing, id is the label2 ID when the exception is built, and the message
     * names that resource.
     */
    public static CropDetailBinding bind(final View view) {
        int id;

        id = res.IdRes.actionButton;
        final Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {

            id = res.IdRes.cropView;
            final CropImageView cropView = ViewBindings.findChildViewById(view, id);
            if (cropView != null) {

                id = res.IdRes.rotateButton;
                final Button rotateButton = ViewBindings.findChildViewById(view, id);
                if (rotateButton != null) {

                    // Row 1 is looked up as divider, label, icon, value; the same four-step order
                    // repeats for rows 2 to 4.
                    id = res.IdRes.divider1;
                    final View divider1 = ViewBindings.findChildViewById(view, id);
                    if (divider1 != null) {

                        id = res.IdRes.label1;
                        final TextView label1 = ViewBindings.findChildViewById(view, id);
                        if (label1 != null) {

                            id = res.IdRes.icon1;
                            final ImageView icon1 = ViewBindings.findChildViewById(view, id);
                            if (icon1 != null) {

                                id = res.IdRes.value1;
                                final TextView value1 = ViewBindings.findChildViewById(view, id);
                                if (value1 != null) {

                                    // The root cast runs only after row 1 is complete, so a root
                                    // that is not a ConstraintLayout is reported by
                                    // ClassCastException only if the first seven children exist;
                                    // otherwise the missing-view error comes first.
                                    final ConstraintLayout container = (ConstraintLayout) view;

                                    // Row 2 starts only after the root cast has succeeded.
                                    id = res.IdRes.divider2;
                                    final View divider2 = ViewBindings.findChildViewById(view, id);
                                    if (divider2 != null) {

                                        id = res.IdRes.label2;
                                        final TextView label2 = ViewBindings.findChildViewById(view, id);
                                        if (label2 != null) {

                                            id = res.IdRes.icon2;
                                            final ImageView icon2 = ViewBindings.findChildViewById(view, id);
                                            if (icon2 != null) {

                                                id = res.IdRes.value2;
                                                final TextView value2 = ViewBindings.findChildViewById(view, id);
                                                if (value2 != null) {

                                                    // Row 3, in the same divider, label, icon, value
                                                    // order as the rows above.
                                                    id = res.IdRes.divider3;
                                                    final View divider3 = ViewBindings.findChildViewById(view, id);
                                                    if (divider3 != null) {

                                                        id = res.IdRes.label3;
                                                        final TextView label3 = ViewBindings.findChildViewById(view, id);
                                                        if (label3 != null) {

                                                            id = res.IdRes.icon3;
                                                            final ImageView icon3 = ViewBindings.findChildViewById(view, id);
                                                            if (icon3 != null) {

                                                                id = res.IdRes.value3;
                                                                final TextView value3 = ViewBindings.findChildViewById(view, id);
                                                                if (value3 != null) {

                                                                    // Row 4, the last full row.
                                                                    id = res.IdRes.divider4;
                                                                    final View divider4 = ViewBindings.findChildViewById(view, id);
                                                                    if (divider4 != null) {

                                                                        id = res.IdRes.label4;
                                                                        final TextView label4 = ViewBindings.findChildViewById(view, id);
                                                                        if (label4 != null) {

                                                                            id = res.IdRes.icon4;
                                                                            final ImageView icon4 = ViewBindings.findChildViewById(view, id);
                                                                            if (icon4 != null) {

                                                                                id = res.IdRes.value4;
                                                                                final TextView value4 = ViewBindings.findChildViewById(view, id);
                                                                                if (value4 != null) {

                                                                                    // The trailing divider is the final requirement;
                                                                                    // without it the whole binding fails even when every
                                                                                    // row is complete.
                                                                                    id = res.IdRes.divider5;
                                                                                    final View divider5 = ViewBindings.findChildViewById(view, id);
                                                                                    if (divider5 != null) {

                                                                                        // The bound view is passed twice, once as root and
                                                                                        // once as container, so both references point at the
                                                                                        // same layout.
                                                                                        return new CropDetailBinding(
                                                                                            (ConstraintLayout) view,
                                                                                            actionButton,
                                                                                            cropView,
                                                                                            rotateButton,
                                                                                            divider1,
                                                                                            label1,
                                                                                            icon1,
                                                                                            value1,
                                                                                            container,
                                                                                            divider2,
                                                                                            label2,
                                                                                            icon2,
                                                                                            value2,
                                                                                            divider3,
                                                                                            label3,
                                                                                            icon3,
                                                                                            value3,
                                                                                            divider4,
                                                                                            label4,
                                                                                            icon4,
                                                                                            value4,
                                                                                            divider5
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

        // Only reached when some lookup returned null, because every successful path returns from
        // inside the nesting.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it without
     * a check.
     */
    public static CropDetailBinding inflate(
        final LayoutInflater in,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View view;

        // attachToRoot is false so a non-null parent only contributes layout parameters here;
        // attaching, if wanted, is done by the addView step below.
        view = in.inflate(res.LayoutRes.cropDetail, parent, false);

        if (attachToParent) {
            // The new view becomes the parent's last child before bind checks its children, so a
            // failed bind leaves it attached.
            parent.addView(view);
        }

        return bind(view);
    }
};
