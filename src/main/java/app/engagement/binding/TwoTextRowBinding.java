/*
 * Wraps a row layout whose LinearLayout root holds a left and a right text. inflate builds the
 * tree and passes the root to bind, which finds the left then the right text and throws a
 * NullPointerException naming the first one absent.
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

public final class TwoTextRowBinding implements ViewBinding {
@NonNull
public final TextView leftText;
@NonNull
public final TextView rightText;
@NonNull
private final LinearLayout root;
private TwoTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText, @NonNull
TextView rightText) {
    this.root = rootView;
this.leftText = leftText;
this.rightText = rightText;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
parent, boolean attachToParent) {
// Inflated without attaching so bind works on the row root; the parent, when given, only supplies
// layout params.
View root = inflater.inflate(LayoutResourceIds.twoTextRow, parent, false);
// Attaching needs a non-null parent, since addView is called on it.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static TwoTextRowBinding bind(@NonNull View rootView) {
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.twoTextRowLeft;
TextView leftText = ViewBindings.findChildViewById(rootView, id);
if (leftText == null) {
break missingId;
}

id = ViewResourceIds.twoTextRowRight;
TextView rightText = ViewBindings.findChildViewById(rootView, id);
if (rightText == null) {
break missingId;
}

return new TwoTextRowBinding((LinearLayout) rootView, leftText, rightText);
}
// Only reached after a break, with id set to the text that was not found.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
