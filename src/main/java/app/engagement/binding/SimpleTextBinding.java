/*
 * Binds a layout whose root is a LinearLayout holding one required message text. bind looks up
 * that text below the given root and throws a NullPointerException naming its id when it is
 * absent. The two inflate overloads both create the layout unattached and then call bind.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;

public final class SimpleTextBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind's cast requires that root class, and getRoot returns it
     * without a further cast.
     */
    private final LinearLayout rootLayout;

    public final TextView messageText;

    private SimpleTextBinding(LinearLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    public static SimpleTextBinding bind(View rootView) {
        int id = ViewResourceIds.simpleMessageText;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            // The root is cast only after the message text is found, so a missing text is reported
            // before a wrong root type.
            return new SimpleTextBinding((LinearLayout) rootView, messageText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Passes a null parent with attach false, so the new root gets no parent layout params, and
     * addView is never reached on the null parent.
     */
    public static SimpleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new LinearLayout root rather than parent, which bind
        // needs for its cast.
        View root = inflater.inflate(LayoutResourceIds.simpleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
