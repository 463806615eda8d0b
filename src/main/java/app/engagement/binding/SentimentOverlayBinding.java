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
 * Binding for the sentiment overlay: a card with the three sentiment choices and a dismiss card,
 * both inside the container that SentimentOverlayView moves next to the touched selector.
 */
public final class SentimentOverlayBinding implements ViewBinding {
  private final FrameLayout root;

  public final LinearLayout sentimentContainer;

  public final CardView sentimentCard;

  public final TextView dislikeButton;

  public final TextView neutralButton;

  public final TextView likeButton;

  public final CardView dismissCard;

  private SentimentOverlayBinding(FrameLayout root, LinearLayout sentimentContainer,
      CardView sentimentCard, TextView dislikeButton, TextView neutralButton, TextView likeButton,
      CardView dismissCard) {
    this.root = root;
    this.sentimentContainer = sentimentContainer;
    this.sentimentCard = sentimentCard;
    this.dislikeButton = dislikeButton;
    this.neutralButton = neutralButton;
    this.likeButton = likeButton;
    this.dismissCard = dismissCard;
  }

  public static SentimentOverlayBinding bind(View rootView) {
    int id = ViewResourceIds.sentimentContainer;
    LinearLayout sentimentContainer = ViewBindings.findChildViewById(rootView, id);
    if (sentimentContainer != null) {
      id = ViewResourceIds.sentimentCard;
      CardView sentimentCard = ViewBindings.findChildViewById(rootView, id);
      if (sentimentCard != null) {
        id = ViewResourceIds.dislikeButton;
        TextView dislikeButton = ViewBindings.findChildViewById(rootView, id);
        if (dislikeButton != null) {
          id = ViewResourceIds.neutralButton;
          TextView neutralButton = ViewBindings.findChildViewById(rootView, id);
          if (neutralButton != null) {
            id = ViewResourceIds.likeButton;
            TextView likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton != null) {
              id = ViewResourceIds.dismissCard;
              CardView dismissCard = ViewBindings.findChildViewById(rootView, id);
              if (dismissCard != null) {
                return new SentimentOverlayBinding((FrameLayout) rootView, sentimentContainer,
                    sentimentCard, dislikeButton, neutralButton, likeButton, dismissCard);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * The layout's root is a merge-less FrameLayout, added to parent when attachToParent is true.
   */
  public static SentimentOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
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
