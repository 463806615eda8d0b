/*
 * Renders a contact's details as a card. Assigning contact rebuilds the whole view: the initials
 * in a Compose avatar, the display name, and one title and value row for the birthday and for each
 * organization, phone, email, address and URL, in that order. Earlier rows are cleared first, so
 * assigning a new contact replaces the rows instead of adding to them.
 */
package app.engagement.ui

import android.content.Context
import android.view.LayoutInflater

import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout

import app.engagement.binding.ComposeBarrierBinding
import app.engagement.binding.TextRowBinding
import app.theme2.SurfaceComponent
import app.ui.components.ClickableLabel

import com.sylaria.mobile.engagement.StyleIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.ContactDetails

import java.text.DateFormat
import java.util.Date

class ContactCardView(context: Context): ConstraintLayout(context) {

    /**
     * Inflated with attachToParent set to true, so the bound layout becomes this view's child
     * during construction.
     */
    private val binding =  ComposeBarrierBinding.inflate(LayoutInflater.from(context), this, true)


    var contact = ContactDetails()
        set(detail) {
            field = detail
            // Clearing first stops rows from the previous contact from piling up.
            binding.rowLayout.removeAllViews()
            binding.composeView.setContent {
                SurfaceComponent {
                    ClickableLabel(contact.initials, "", fontSize = 50.sp)
                }
            }

            binding.textView.text = detail.displayName

            // A birthday row is added only when a date exists, formatted in the default locale's
            // medium date style.
            if (detail.birthday != null) addDetailRow(
                context.getString(StyleIds.birthdayLabel),
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(detail.birthday?:Date())
            )

            // Each organization shows its company, or its department when the company is empty.
            detail.org.forEach { contactOrg ->
                if (contactOrg.company.isEmpty()) addDetailRow(
                    context.getString(StyleIds.organizationLabel),
                    contactOrg.department
                )
                else addDetailRow(
                    context.getString(StyleIds.organizationLabel),
                    contactOrg.company
                )
            }

            detail.phones.forEach { contactPhone ->
                addDetailRow(
                    context.getString(StyleIds.phoneLabel), contactPhone.phone
                )
            }

            detail.emails.forEach { contactEmail ->
                addDetailRow(
                    context.getString(StyleIds.emailLabel), contactEmail.email
                )
            }

            detail.addresses.forEach { contactAddress ->
                addDetailRow(
                    context.getString(StyleIds.addressLabel), contactAddress.street
                )
            }

            detail.urls.forEach { url ->
                addDetailRow(
                    context.getString(StyleIds.urlLabel), url.url
                )
            }
        }

    /**
     * Inflated without a parent, so the row's root layout params are dropped and addView gives it
     * rowLayout's defaults.
     */
    private fun addDetailRow(title: String, value: String) {
        val item = TextRowBinding.inflate(LayoutInflater.from(context))
        item.titleText.apply {
            text = title
        }
        item.valueText.apply {
            text = value
        }
        binding.rowLayout.addView(item.root)
    }
}
