/*
 * Wraps the compose-barrier layout: inflate builds its view tree and passes the root to bind,
 * which finds each required child by ID in a fixed order. If one is absent, bind throws a
 * NullPointerException naming it; otherwise the children become final fields, and the root
 * ConstraintLayout is stored both as root and as contentLayout.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class ComposeBarrierBinding implements ViewBinding {
@NonNull
public final Barrier barrier;
@NonNull
public final ComposeView composeView;
/**
 * Same object as root; bind passes the root view for both.
 */
@NonNull
public final ConstraintLayout contentLayout;
@NonNull
public final LinearLayout rowLayout;
@NonNull
public final TextView textView;
@NonNull
private final ConstraintLayout root;
private ComposeBarrierBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView
composeView, @NonNull Barrier barrier, @NonNull LinearLayout rowLayout,
@NonNull ConstraintLayout contentLayout, @NonNull TextView textView) {
    this.root = rootView;
this.barrier = barrier;
this.composeView = composeView;
this.contentLayout = contentLayout;
this.rowLayout = rowLayout;
this.textView = textView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

@NonNull
public static ComposeBarrierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
parent, boolean attachToParent) {
// Giving the parent while passing false lets the inflater derive layout params from it without
// adding the view; attaching is done explicitly below.
View root = inflater.inflate(LayoutResourceIds.composeBarrier, parent, false);
// With attachToParent true the parent must not be null, as addView is called on it.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ComposeBarrierBinding bind(@NonNull View rootView) {
// Set before each lookup, so after a break it holds the ID that was not found.
int id;
// A missing view leaves the block and is reported below.
missingId: {
id = ViewResourceIds.composeBarrierCompose;
ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
if (composeView == null) {
break missingId;
}

id = ViewResourceIds.composeBarrierBarrier;
Barrier barrier = ViewBindings.findChildViewById(rootView, id);
if (barrier == null) {
break missingId;
}

id = ViewResourceIds.composeBarrierRow;
LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
if (rowLayout == null) {
break missingId;
}

// No lookup here: the root itself is the content layout.
ConstraintLayout contentLayout = (ConstraintLayout) rootView;

id = ViewResourceIds.composeBarrierText;
TextView textView = ViewBindings.findChildViewById(rootView, id);
if (textView == null) {
break missingId;
}

return new ComposeBarrierBinding(contentLayout, composeView, barrier, rowLayout, contentLayout,
textView);
}
// Only reached by a break; the resource name makes the message readable instead of a bare number.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
