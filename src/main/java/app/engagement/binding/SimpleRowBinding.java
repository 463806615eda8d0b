/*
 * Wraps a row layout whose LinearLayout root holds one label. inflate builds the tree and passes
 * the root to bind, which casts the root, finds the label and throws a NullPointerException if it
 * is absent.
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

public final class SimpleRowBinding implements ViewBinding {
@NonNull
public final TextView labelText;
/**
 * Same object as root, set from the cast in bind.
 */
@NonNull
public final LinearLayout rowLayout;
@NonNull
private final LinearLayout root;
private SimpleRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout, @NonNull
TextView labelText) {
    this.root = rootView;
this.rowLayout = rowLayout;
this.labelText = labelText;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// Not attached during inflation, so the returned view is the row itself; attaching is done below
// if asked, which needs a non-null parent.
View root = inflater.inflate(LayoutResourceIds.simpleRow, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static SimpleRowBinding bind(@NonNull View rootView) {
int id;
// A missing view leaves the block and is reported below.
missingId: {
LinearLayout rowLayout = (LinearLayout) rootView;

id = ViewResourceIds.simpleRowLabel;
TextView labelText = ViewBindings.findChildViewById(rootView, id);
if (labelText == null) {
break missingId;
}

return new SimpleRowBinding(rowLayout, rowLayout, labelText);
}
// Only the label lookup can break, so the message always names that ID.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
