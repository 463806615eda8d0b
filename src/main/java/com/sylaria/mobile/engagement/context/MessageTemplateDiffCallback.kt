/*
 * Lets DiffUtil match MessageTemplate rows by id and rebind one only when its contents differ.
 */
package com.sylaria.mobile.engagement.context

import androidx.recyclerview.widget.DiffUtil
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate

/**
 * DiffUtil Callback for MessageTemplate items
 */
object MessageTemplateDiffCallback : DiffUtil.ItemCallback<MessageTemplate>() {
    override fun areItemsTheSame(oldItem: MessageTemplate, newItem: MessageTemplate): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MessageTemplate, newItem: MessageTemplate): Boolean {
        // Uses MessageTemplate's equals, so a template with the same id but different
        // equals-relevant data is rebound in place.
        return oldItem == newItem
    }
}
