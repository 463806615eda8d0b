/*
 * Binds an already-inflated summary view: bind finds the title, divider and value in that order
 * and wraps them with the root ConstraintLayout, or throws a NullPointerException naming the first
 * ID missing. No inflate method is given, so callers supply the view.
 */
package app.engagement.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.engagement.ViewResourceIds;

public final class SummaryBinding implements ViewBinding {
/**
 * bind sets it only after the lookup succeeds, so it is non-null in any built binding.
 */
public final View divider;
@NonNull
public final TextView titleText;
@NonNull
public final TextView valueText;
@NonNull
private final ConstraintLayout root;
private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull
View divider, @NonNull TextView valueText) {
    this.root = rootView;
this.divider = divider;
this.titleText = titleText;
this.valueText = valueText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static SummaryBinding bind(@NonNull View rootView) {
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.summaryTitle;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
break missingId;
}

id = ViewResourceIds.summaryDivider;
View divider = ViewBindings.findChildViewById(rootView, id);
if (divider == null) {
break missingId;
}

id = ViewResourceIds.summaryValue;
TextView valueText = ViewBindings.findChildViewById(rootView, id);
if (valueText == null) {
break missingId;
}

// Reached only when all three were found; the root must be a ConstraintLayout or the cast throws.
return new SummaryBinding((ConstraintLayout) rootView, titleText, divider, valueText);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
