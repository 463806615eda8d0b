/*
 * Inflates the tag layout straight into a parent and binds its card, text and icon views, throwing
 * on the first one that is missing. The binding's root is that parent itself, not a view of its
 * own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the merge layout tag_view.xml: its views live directly in the parent it is inflated into.
 */
public final class TagViewBinding implements ViewBinding {
    private final View root;

    public final CardView tagCard;
    public final TextView tagText;
    public final TextView userTagIcon;

    private TagViewBinding(View root, CardView tagCard, TextView tagText, TextView userTagIcon) {
        this.root = root;
        this.tagCard = tagCard;
        this.tagText = tagText;
        this.userTagIcon = userTagIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TagViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Calling inflate with a parent and no attach flag attaches the result, so the merge
        // layout's children join the parent directly.
        inflater.inflate(app.R.layout.tag_view, parent);
        // The parent is then bound, which makes it the binding's root.
        return bind(parent);
    }

    @NonNull
    public static TagViewBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the exception names the first missing id. With no
        // tagText present, it reports tagText.
        int id = app.R.id.tagCard;
        CardView tagCard = ViewBindings.findChildViewById(view, id);
        if (tagCard != null) {
            id = app.R.id.tagText;
            TextView tagText = ViewBindings.findChildViewById(view, id);
            if (tagText != null) {
                id = app.R.id.userTagIcon;
                TextView userTagIcon = ViewBindings.findChildViewById(view, id);
                if (userTagIcon != null) {
                    // view is kept as it is, with no cast, so any View can serve as the root.
                    return new TagViewBinding(view, tagCard, tagText, userTagIcon);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
