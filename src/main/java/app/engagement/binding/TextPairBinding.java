/*
 * Wraps a layout whose root ConstraintLayout holds three texts. inflate builds the tree and passes
 * the root to bind, which finds the first and second texts, takes the root as contentLayout, then
 * finds the third, throwing a NullPointerException naming the first ID absent.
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

public final class TextPairBinding implements ViewBinding {
@NonNull
public final ConstraintLayout contentLayout;
@NonNull
public final TextView firstText;
@NonNull
public final TextView secondText;
@NonNull
public final TextView thirdText;
@NonNull
private final ConstraintLayout root;
/**
 * Private, so a binding exists only once bind has found all three texts.
 */
private TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText, @NonNull
TextView secondText, @NonNull ConstraintLayout contentLayout, @NonNull TextView
thirdText) {
    this.root = rootView;
this.firstText = firstText;
this.secondText = secondText;
this.contentLayout = contentLayout;
this.thirdText = thirdText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// The parent supplies layout params only; adding the view happens below and requires a non-null
// parent.
View root = inflater.inflate(LayoutResourceIds.textPair, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static TextPairBinding bind(@NonNull View rootView) {
// Records the ID of each lookup so a failure can name it.
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.textPairFirst;
TextView firstText = ViewBindings.findChildViewById(rootView, id);
if (firstText == null) {
break missingId;
}

id = ViewResourceIds.textPairSecond;
TextView secondText = ViewBindings.findChildViewById(rootView, id);
if (secondText == null) {
break missingId;
}

// The root reused as contentLayout; root and contentLayout end up as one object.
ConstraintLayout contentLayout = (ConstraintLayout) rootView;

id = ViewResourceIds.textPairThird;
TextView thirdText = ViewBindings.findChildViewById(rootView, id);
if (thirdText == null) {
break missingId;
}

return new TextPairBinding((ConstraintLayout) rootView, firstText, secondText, contentLayout,
thirdText);
}
// Converts the numeric ID to its resource name for the error text.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
