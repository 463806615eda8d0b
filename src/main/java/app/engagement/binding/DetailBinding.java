/*
 * Wraps the detail layout, whose root is a ConstraintLayout holding an icon view and three texts.
 * inflate builds the tree and passes its root to bind, which looks up the icon, title, body and
 * footer in that order, then either builds the binding or throws a NullPointerException for the
 * first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class DetailBinding implements ViewBinding {
@NonNull
public final TextView bodyText;
@NonNull
public final TextView footerText;
@NonNull
public final View iconView;
@NonNull
public final TextView titleText;
@NonNull
private final ConstraintLayout root;
/**
 * Private: instances come only from bind, after every child has been found.
 */
private DetailBinding(@NonNull ConstraintLayout rootView, @NonNull View iconView, @NonNull
TextView titleText, @NonNull TextView bodyText, @NonNull TextView footerText) {
    this.root = rootView;
this.bodyText = bodyText;
this.footerText = footerText;
this.iconView = iconView;
this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// The parent only supplies layout params here; the view is added to it below when asked.
View root = inflater.inflate(LayoutResourceIds.detail, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static DetailBinding bind(@NonNull View rootView) {
// Tracks the ID being looked up, so the failure path names the absent view.
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.detailIcon;
View iconView = ViewBindings.findChildViewById(rootView, id);
if (iconView == null) {
break missingId;
}

id = ViewResourceIds.detailTitle;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
break missingId;
}

id = ViewResourceIds.detailBody;
TextView bodyText = ViewBindings.findChildViewById(rootView, id);
if (bodyText == null) {
break missingId;
}

id = ViewResourceIds.detailFooter;
TextView footerText = ViewBindings.findChildViewById(rootView, id);
if (footerText == null) {
break missingId;
}

// The cast throws ClassCastException if the root is not a ConstraintLayout.
return new DetailBinding((ConstraintLayout) rootView, iconView, titleText, bodyText,
footerText);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
