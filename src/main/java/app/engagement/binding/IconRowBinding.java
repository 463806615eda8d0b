/*
 * Wraps the icon-row layout, a LinearLayout root with an image and a label. inflate builds the
 * tree and hands the root to bind, which finds the icon then the label and throws a
 * NullPointerException naming the first one absent.
 */
package app.engagement.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class IconRowBinding implements ViewBinding {
@NonNull
public final ImageView iconView;
@NonNull
public final TextView labelText;
@NonNull
private final LinearLayout root;
private IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull
TextView labelText) {
    this.root = rootView;
this.iconView = iconView;
this.labelText = labelText;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// Inflated without attaching so bind runs on the row itself; attachToParent then adds it, which
// needs a non-null parent.
View root = inflater.inflate(LayoutResourceIds.iconRow, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static IconRowBinding bind(@NonNull View rootView) {
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.iconRowIcon;
ImageView iconView = ViewBindings.findChildViewById(rootView, id);
if (iconView == null) {
break missingId;
}

id = ViewResourceIds.iconRowLabel;
TextView labelText = ViewBindings.findChildViewById(rootView, id);
if (labelText == null) {
break missingId;
}

// Both children were found; the root must be a LinearLayout or the cast throws.
return new IconRowBinding((LinearLayout) rootView, iconView, labelText);
}
// The ID left by the failed lookup is turned into its resource name for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
