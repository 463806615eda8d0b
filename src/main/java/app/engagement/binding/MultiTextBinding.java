/*
 * Wraps a layout whose root ConstraintLayout holds five texts. inflate builds the tree and passes
 * its root to bind, which casts the root first and then finds the first to fifth texts in order,
 * throwing a NullPointerException naming the first absent one. The root is kept both as root and
 * as contentLayout.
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

public final class MultiTextBinding implements ViewBinding {
/**
 * Same object as the root view.
 */
@NonNull
public final ConstraintLayout contentLayout;
@NonNull
public final TextView fifthText;
@NonNull
public final TextView firstText;
@NonNull
public final TextView fourthText;
@NonNull
public final TextView secondText;
@NonNull
public final TextView thirdText;
@NonNull
private final ConstraintLayout root;
/**
 * Called only by bind; the texts arrive in lookup order while the fields are assigned in name
 * order.
 */
private MultiTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout
contentLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView
thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.root = rootView;
this.contentLayout = contentLayout;
this.fifthText = fifthText;
this.firstText = firstText;
this.fourthText = fourthText;
this.secondText = secondText;
this.thirdText = thirdText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static MultiTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// The parent, if any, shapes layout params only; the attach step below adds the view and needs a
// non-null parent.
View root = inflater.inflate(LayoutResourceIds.multiText, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static MultiTextBinding bind(@NonNull View rootView) {
// Always assigned before any break, so the failure path below reads a set value.
int id;
// A missing view leaves the block and is reported below.
missingId: {
// The cast happens before any lookup, so a root of the wrong type fails with ClassCastException
// before any ID is checked.
ConstraintLayout contentLayout = (ConstraintLayout) rootView;

id = ViewResourceIds.multiTextFirst;
TextView firstText = ViewBindings.findChildViewById(rootView, id);
if (firstText == null) {
break missingId;
}

id = ViewResourceIds.multiTextSecond;
TextView secondText = ViewBindings.findChildViewById(rootView, id);
if (secondText == null) {
break missingId;
}

id = ViewResourceIds.multiTextThird;
TextView thirdText = ViewBindings.findChildViewById(rootView, id);
if (thirdText == null) {
break missingId;
}

id = ViewResourceIds.multiTextFourth;
TextView fourthText = ViewBindings.findChildViewById(rootView, id);
if (fourthText == null) {
break missingId;
}

id = ViewResourceIds.multiTextFifth;
TextView fifthText = ViewBindings.findChildViewById(rootView, id);
if (fifthText == null) {
break missingId;
}

return new MultiTextBinding(contentLayout, contentLayout, firstText, secondText, thirdText,
fourthText, fifthText);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
