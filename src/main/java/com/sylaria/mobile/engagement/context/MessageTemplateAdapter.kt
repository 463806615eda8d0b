/*
 * Shows a paged list of message templates with the user's names filled in and highlighted. Tapping
 * a row hands the filled text to the selector fragment. Items arrive from paging through getItem,
 * with MessageTemplateDiffCallback deciding item identity. onCreateViewHolder inflates one
 * DetailBinding per row and onBindViewHolder fills it.
 */
package com.sylaria.mobile.engagement.context

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.engagement.binding.DetailBinding
import app.theme2.ThemeColors
import app.theme2.resolveThemeAttr as resolveThemeAttrDefault
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.engagement.data.model.context.MessageTemplate

/**
 * firstName, lastName and username fill each template's name placeholders and are highlighted in
 * its text; selector receives the text of the tapped row.
 */
class MessageTemplateAdapter(private val firstName: String,
                             private val lastName: String,
                             private val username: String,
                             private val selector: TemplateSelectorFragment) :
        PagingDataAdapter<MessageTemplate, MessageTemplateAdapter.TemplateViewHolder>(MessageTemplateDiffCallback) {

    override fun onBindViewHolder(holder: MessageTemplateAdapter.TemplateViewHolder, position: Int) {
        val template = getItem(position)
        // getItem can return null, for example while paging shows placeholders; such a row is
        // skipped and keeps the text and click listener from its previous binding.
        template?.let {
            // Placeholders are filled first so that both the highlighted display and the click
            // action use the same filled string.
            val parsedTemplate = DateFormatter.fillNamePlaceholders(template.template, firstName, lastName, username)

            // The highlight color is resolved from the theme of the row's own context.
            val highlighted = DateFormatter.highlightKeywords(parsedTemplate,
                holder.itemView.context.resolveThemeAttrDefault(ThemeColors.highlightColor),
                firstName, lastName, username)

            holder.getTemplateText().text = highlighted
            holder.getTemplateName().text = template.name

            // The listener captures the filled plain string, not the highlighted text, so
            // selectTemplate receives no styling.
            holder.getViewBinding().root.setOnClickListener {
                selector.selectTemplate(parsedTemplate)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val viewBinding = DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemplateViewHolder(viewBinding)
    }

    /**
     * The template name is shown in bodyText and the template text in footerText.
     */
    inner class TemplateViewHolder(private val viewBinding: DetailBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        private val templateName = viewBinding.bodyText
        private val templateText = viewBinding.footerText

        fun getTemplateText(): TextView {
            return templateText
        }

        fun getTemplateName(): TextView {
            return templateName
        }

        fun getViewBinding(): DetailBinding {
            return viewBinding
        }
    }
}
