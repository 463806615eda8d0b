/*
 * Binds the link-share row: bind() finds the preview image, title and description under a CardView
 * root and throws if any is missing. inflate() inflates the row layout, adds it to the parent on
 * request and then binds it.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.R;

/**
 * Binding of the link-share row of an attachment (engagement_share_row.xml): a card with a preview
 * image, a title and a description.
 */
public final class ShareRowBinding implements ViewBinding {
    private final CardView rootView;

    public final CardView cardView;
    public final ImageView previewImage;
    public final TextView titleText;
    public final TextView bodyText;

    private ShareRowBinding(CardView rootView, ImageView previewImage, TextView titleText, TextView bodyText) {
        this.rootView = rootView;
        // cardView and rootView are the same CardView, one exposed to callers and one returned by
        // getRoot().
        this.cardView = rootView;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public static ShareRowBinding bind(View rootView) {
        ImageView previewImage = ViewBindings.findChildViewById(rootView, R.id.shareRowPreviewImage);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.shareRowTitleText);
        TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.shareRowBodyText);
        // One check covers all three views, so the message does not say which one is missing.
        if (previewImage == null || titleText == null || bodyText == null) {
            throw new NullPointerException("Missing required view in engagement_share_row");
        }
        return new ShareRowBinding((CardView) rootView, previewImage, titleText, bodyText);
    }

    public static ShareRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the row take its layout params from parent while the call
        // returns the row itself, not the parent.
        View root = inflater.inflate(R.layout.engagement_share_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
