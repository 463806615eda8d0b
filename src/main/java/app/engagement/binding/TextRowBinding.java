/*
 * Wraps a row layout whose LinearLayout root holds a title and a value text. Both inflate
 * overloads build the tree and pass the root to bind, which finds the title then the value and
 * throws a NullPointerException naming the first one absent.
 */
package app.engagement.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class TextRowBinding implements ViewBinding {
@NonNull
public final TextView titleText;
@NonNull
public final TextView valueText;
@NonNull
private final LinearLayout root;
private TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull
TextView valueText) {
    this.root = rootView;
this.titleText = titleText;
this.valueText = valueText;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

/**
 * With no parent the view gets no layout params from one and is never attached.
 */
@NonNull
public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// Inflated detached so bind receives the row root; attachToParent true requires a non-null parent.
View root = inflater.inflate(LayoutResourceIds.textRow, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static TextRowBinding bind(@NonNull View rootView) {
// Holds the last ID looked up, which the failure path reports.
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.textRowTitle;
TextView titleText = ViewBindings.findChildViewById(rootView, id);
if (titleText == null) {
break missingId;
}

id = ViewResourceIds.textRowValue;
TextView valueText = ViewBindings.findChildViewById(rootView, id);
if (valueText == null) {
break missingId;
}

// The cast throws ClassCastException if the root is not a LinearLayout.
return new TextRowBinding((LinearLayout) rootView, titleText, valueText);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
