/*
 * Wraps the map-card layout: a root ConstraintLayout with a title, a card, an inner
 * ConstraintLayout, a map view and a caption. inflate builds the tree and passes the root to bind,
 * which finds the children in that order, then builds the binding or throws a NullPointerException
 * naming the first ID not found. The root is stored twice, as root and as contentLayout.
 */
package app.engagement.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;
import com.google.android.gms.maps.MapView;

public final class MapCardBinding implements ViewBinding {
@NonNull
public final TextView captionText;
@NonNull
public final CardView cardView;
@NonNull
public final ConstraintLayout contentLayout;
/**
 * Found by its own ID, unlike contentLayout, which is the root.
 */
@NonNull
public final ConstraintLayout innerLayout;
@NonNull
public final MapView mapView;
@NonNull
public final TextView titleText;
@NonNull
private final ConstraintLayout root;
/**
 * Takes children in lookup order; rootView and contentLayout receive the same object.
 */
private MapCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
@NonNull CardView cardView, @NonNull ConstraintLayout innerLayout, @NonNull
ConstraintLayout contentLayout, @NonNull MapView mapView, @NonNull TextView captionText) {
    this.root = rootView;
this.captionText = captionText;
this.cardView = cardView;
this.contentLayout = contentLayout;
this.innerLayout = innerLayout;
this.mapView = mapView;
this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static MapCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// Passing the parent with false gives the card layout params from it; adding to the parent is left
// to the check below, which needs a non-null parent.
View root = inflater.inflate(LayoutResourceIds.mapCard, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static MapCardBinding bind(@NonNull View rootView) {
// Updated before each lookup so the failure path knows which view was missing.
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.mapCardTitle;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
break missingId;
}

id = ViewResourceIds.mapCardCard;
CardView cardView = ViewBindings.findChildViewById(rootView, id);
if (cardView == null) {
break missingId;
}

id = ViewResourceIds.mapCardInner;
ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
if (innerLayout == null) {
break missingId;
}

// The root itself, cast; this throws ClassCastException if the layout root is another type.
ConstraintLayout contentLayout = (ConstraintLayout) rootView;

id = ViewResourceIds.mapCardMap;
MapView mapView = ViewBindings.findChildViewById(rootView, id);
if (mapView == null) {
break missingId;
}

id = ViewResourceIds.mapCardCaption;
TextView captionText = ViewBindings.findChildViewById(rootView, id);
if (captionText == null) {
break missingId;
}

return new MapCardBinding(contentLayout, titleText, cardView, innerLayout, contentLayout,
mapView, captionText);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
