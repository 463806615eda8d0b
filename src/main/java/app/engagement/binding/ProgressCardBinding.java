/*
 * Wraps the progress-card layout: a ConstraintLayout root with a title, divider, subtitle,
 * progress bar and action text. inflate builds the tree and passes the root to bind, which looks
 * these up in that order, then builds the binding or throws a NullPointerException naming the
 * first ID not found. The root doubles as contentLayout.
 */
package app.engagement.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class ProgressCardBinding implements ViewBinding {
/**
 * bind builds the binding only after this view is found, so it is set whenever the object exists.
 */
public final View divider;
@NonNull
public final ConstraintLayout contentLayout;
@NonNull
public final ProgressBar progressBar;
@NonNull
public final TextView subtitleText;
@NonNull
public final TextView titleText;
@NonNull
public final TextView actionText;
@NonNull
private final ConstraintLayout root;
/**
 * Parameters follow lookup order; rootView and contentLayout are the same object.
 */
private ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
@NonNull View divider, @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
@NonNull ProgressBar progressBar, @NonNull TextView actionText) {
    this.root = rootView;
this.divider = divider;
this.contentLayout = contentLayout;
this.progressBar = progressBar;
this.subtitleText = subtitleText;
this.titleText = titleText;
this.actionText = actionText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Inflates against the parent without attaching, so bind sees the card root; attachToParent then
// adds it and requires a non-null parent.
View root = inflater.inflate(LayoutResourceIds.progressCard, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ProgressCardBinding bind(@NonNull View rootView) {
// Assigned before each lookup; after a break it holds the missing view's ID.
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.progressCardTitle;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
break missingId;
}

id = ViewResourceIds.progressCardDivider;
View divider = ViewBindings.findChildViewById(rootView, id);
if (divider == null) {
break missingId;
}

id = ViewResourceIds.progressCardSubtitle;
TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
if (subtitleText == null) {
break missingId;
}

// The root is reused as the content layout; the cast throws ClassCastException for any other root
// type.
ConstraintLayout contentLayout = (ConstraintLayout) rootView;

id = ViewResourceIds.progressCardProgress;
ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
if (progressBar == null) {
break missingId;
}

id = ViewResourceIds.progressCardAction;
TextView actionText = ViewBindings.findChildViewById(rootView, id);
if (actionText == null) {
break missingId;
}

return new ProgressCardBinding((ConstraintLayout) rootView, titleText, divider, subtitleText,
contentLayout, progressBar, actionText);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
