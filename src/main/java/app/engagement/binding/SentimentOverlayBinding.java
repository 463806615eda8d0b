/*
 * Holds typed references to the sentiment overlay's views and builds them from an inflated layout.
 * bind() looks up ten required children by id in one loop and throws a NullPointerException naming
 * the first missing id. It then casts the views by position into the private constructor.
 * inflate() inflates the layout, adds it to the parent on request and then binds it. The root
 * FrameLayout is exposed both as getRoot() and as overlayContainer.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

/**
 * Binding for the sentiment overlay: the root container that fades in and out, the card with the
 * current label and the three choices (each a button holding its chip), and the dismiss card.
 */
public final class SentimentOverlayBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout overlayContainer;

  public final LinearLayout sentimentContainer;

  public final CardView sentimentCard;

  public final TextView sentimentLabel;

  public final FrameLayout likeButton;

  public final TextView sentimentChooserPositive;

  public final FrameLayout neutralButton;

  public final TextView sentimentChooserNeutral;

  public final FrameLayout dislikeButton;

  public final TextView sentimentChooserNegative;

  public final CardView dismissCard;

  private SentimentOverlayBinding(FrameLayout root, LinearLayout sentimentContainer,
      CardView sentimentCard, TextView sentimentLabel, FrameLayout likeButton,
      TextView sentimentChooserPositive, FrameLayout neutralButton,
      TextView sentimentChooserNeutral, FrameLayout dislikeButton,
      TextView sentimentChooserNegative, CardView dismissCard) {
    this.root = root;
    // overlayContainer is the same object as root, so changes through either reach the same view.
    this.overlayContainer = root;
    this.sentimentContainer = sentimentContainer;
    this.sentimentCard = sentimentCard;
    this.sentimentLabel = sentimentLabel;
    this.likeButton = likeButton;
    this.sentimentChooserPositive = sentimentChooserPositive;
    this.neutralButton = neutralButton;
    this.sentimentChooserNeutral = sentimentChooserNeutral;
    this.dislikeButton = dislikeButton;
    this.sentimentChooserNegative = sentimentChooserNegative;
    this.dismissCard = dismissCard;
  }

  public static SentimentOverlayBinding bind(View rootView) {
    // The order of these ids must match the indexes cast below; swapping two entries would cast a
    // view to the wrong type or wire the wrong field.
    int[] ids = {ViewResourceIds.sentimentContainer, ViewResourceIds.sentimentCard,
        ViewResourceIds.sentimentLabel, ViewResourceIds.likeButton,
        ViewResourceIds.sentimentChooserPositive, ViewResourceIds.neutralButton,
        ViewResourceIds.sentimentChooserNeutral, ViewResourceIds.dislikeButton,
        ViewResourceIds.sentimentChooserNegative, ViewResourceIds.dismissCard};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the id's full package:type/name form, so the message says which
        // view the layout lacks.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root is not looked up but cast to FrameLayout, which throws ClassCastException if the
    // layout's top view is another type.
    return new SentimentOverlayBinding((FrameLayout) rootView, (LinearLayout) views[0],
        (CardView) views[1], (TextView) views[2], (FrameLayout) views[3], (TextView) views[4],
        (FrameLayout) views[5], (TextView) views[6], (FrameLayout) views[7], (TextView) views[8],
        (CardView) views[9]);
  }

  public static SentimentOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still takes layout params from parent but returns the inflated view,
    // which bind needs; addView then attaches it when asked.
    View root = inflater.inflate(LayoutResourceIds.sentimentOverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
