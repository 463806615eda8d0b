package emptystate

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import common.EmptyStateBinding

/** A list row that stands for an empty or failed list: a title, a message and an optional retry button. */
class EmptyStateViewHolder(val binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context get() = binding.root.context

    /** Shows [title] and [message], moved up by [offset] pixels; the button shows only with a [listener]. */
    fun bind(title: String, message: String, offset: Int = 0, listener: View.OnClickListener? = null) {
        binding.emptyTitle.text = title
        binding.emptySubtitle.text = message
        // bind resets every view it touches, so a recycled row keeps nothing from its last use.
        // emptyAction is always hidden here.
        binding.emptyAction.visibility = View.GONE
        binding.emptyContainer.translationY = offset.toFloat()
        binding.emptyButton.setText(R.string.empty_state_action)
        // A null listener clears any earlier one, and the button is hidden below.
        binding.emptyButton.setOnClickListener(listener)
        binding.emptyButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    /** The texts for an HTTP status [code] of a failed load (408: timed out), with a retry. */
    fun setEmptyState(code: Int, offset: Int, listener: View.OnClickListener?) {
        // Only 408 gets its own message. Every other code, 0 included, shares the generic
        // subtitle.
        val message = if (code == 408) R.string.empty_state_timeout else R.string.empty_state_subtitle
        bind(context.getString(R.string.empty_state_title), context.getString(message), offset, listener)
        // bind never touches emptyContainer's visibility, so it is shown here in case
        // setVisible(false) hid it.
        setVisible(true)
    }

    fun setVisible(visible: Boolean) {
        binding.emptyContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
