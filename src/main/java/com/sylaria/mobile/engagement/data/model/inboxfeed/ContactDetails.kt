/*
 * Models a received contact card and turns it into an Android insert-or-edit contact intent. Each
 * list holds one kind of detail. buildInsertIntent walks phones, addresses, emails, URLs,
 * organizations and then the birthday, in that order. It turns each entry into one ContentValues
 * row tagged with its data MIME type, then attaches the rows plus displayName as intent extras.
 * The nested types' typeCode getters supply the integer written to each row's TYPE column, and
 * displayName and initials both come from the first entry of the private name list.
 */
package com.sylaria.mobile.engagement.data.model.inboxfeed

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import kotlinx.serialization.Serializable
import app.engagement.api.DateSerializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Serializable
class ContactDetails : java.io.Serializable {

    /**
     * Only the first entry is ever read, through displayName; any later entries reach neither the
     * getters nor the intent.
     */
    private var name: MutableList<ContactName> = mutableListOf()
    var addresses: MutableList<ContactAddress> = mutableListOf()
    var emails: MutableList<ContactEmail> = mutableListOf()
    var org: MutableList<ContactOrganization> = mutableListOf()
    val phones: MutableList<ContactPhone> = mutableListOf()
    val urls: MutableList<ContactUrl> = mutableListOf()
    /**
     * Encoded through DateSerializer; while null, buildInsertIntent adds no birthday row.
     */
    @Serializable(with = DateSerializer::class) var birthday: Date? = null

    @Serializable
    data class ContactName(
        var firstName: String = "",
        var lastName: String = "",
        var middleName: String = "",
        var nameSuffix: String = "",
        var namePrefix: String = "",
        var formattedName: String = ""
    ) : java.io.Serializable

    @Serializable
    data class ContactAddress(
        var street: String = "",
        var city: String = "",
        var state: String = "",
        var zip: String = "",
        var country: String = "",
        var countryCode: String = "",
        var type: String = "" // "HOME",   "WORK",
    ) : java.io.Serializable {
        /**
         * Matching ignores case, so "Work" or "WORK" gives 2, "home" gives 1, and any other text,
         * including an empty string, gives 3.
         */
        val typeCode: Int
            get() {
                val typeIntCode: Int = when (type.lowercase()) {
                    "home" -> 1
                    "work" -> 2
                    else -> 3
                }

                return typeIntCode
            }
    }

    @Serializable
    data class ContactEmail(
        var email: String = "",
        var type: String = "" // "HOME",   "WORK",
    ) : java.io.Serializable {
        /**
         * Same mapping as addresses: "HOME" gives 1, "work" gives 2, and "" or unknown text gives
         * 3.
         */
        val typeCode: Int
            get() {
                val typeIntCode: Int = when (type.lowercase()) {
                    "home" -> 1
                    "work" -> 2
                    else -> 3
                }

                return typeIntCode
            }
    }

    @Serializable
    data class ContactOrganization(
        val company: String = "",
        val department: String = "",
        val title: String = ""
    ) : java.io.Serializable

    @Serializable
    data class ContactPhone(
        var phone: String = "",
        var type: String = "", // "mobile", "work", "main"
        var waId: String = ""
    ) : java.io.Serializable {
        /**
         * Phones have four named cases; for example "Mobile" gives 2 and "main" gives 12, while
         * empty or unknown text falls back to 7.
         */
        val typeCode: Int
            get() {
                val typeIntCode: Int = when (type.lowercase()) {
                    "home" -> 1
                    "mobile" -> 2
                    "work" -> 3
                    "main" -> 12
                    else -> 7
                }

                return typeIntCode
            }
    }

    @Serializable
    data class ContactUrl(
        var url: String = "",
        var type: String = ""
    ) : java.io.Serializable {
        /**
         * The numbering differs from addresses and emails: "home" is 4, "work" is 5, and anything
         * else is 7.
         */
        val typeCode: Int
            get() {
                val typeIntCode: Int = when (type.lowercase()) {
                    "home" -> 4
                    "work" -> 5
                    else -> 7
                }

                return typeIntCode
            }
    }

    /**
     * Builds a fresh intent on each call and leaves this object unchanged. Empty lists add no
     * rows, so a contact with only a name yields an empty DATA list.
     */
    fun buildInsertIntent(): Intent {

        // ACTION_INSERT_OR_EDIT lets the user either add the data to an existing contact or create
        // a new one.
        val addContactIntent = Intent(Intent.ACTION_INSERT_OR_EDIT)

        val contactList = ArrayList<ContentValues>() ///array list for inserting contact at once

        addContactIntent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE

        if (phones.count() > 0) {
            phones.forEach {

                val phoneNumberDetails = ContentValues()
                phoneNumberDetails.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                phoneNumberDetails.put(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    it.phone
                )
                phoneNumberDetails.put(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    it.typeCode
                )
                contactList.add(phoneNumberDetails)
            }
        }

        if (addresses.count() > 0) {
            addresses.forEach {

                val postalAddressDetails = ContentValues()
                postalAddressDetails.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                )
                // Only street is stored, and it fills the whole formatted-address column; city,
                // state, zip, country and countryCode are not put into the row.
                postalAddressDetails.put(
                    ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                    it.street
                )
                postalAddressDetails.put(
                    ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                    it.typeCode
                )
                contactList.add(postalAddressDetails)
            }
        }

        if (emails.count() > 0) {
            emails.forEach {

                val emailDetails = ContentValues()
                emailDetails.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                )
                emailDetails.put(
                    ContactsContract.CommonDataKinds.Email.DATA,
                    it.email
                )
                emailDetails.put(
                    ContactsContract.CommonDataKinds.Email.TYPE,
                    it.typeCode
                )
                contactList.add(emailDetails)
            }
        }

        if (urls.count() > 0) {
            urls.forEach {

                val urlDetails = ContentValues()
                urlDetails.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                )
                urlDetails.put(
                    ContactsContract.CommonDataKinds.Website.DATA,
                    it.url
                )
                urlDetails.put(
                    ContactsContract.CommonDataKinds.Website.TYPE,
                    it.typeCode
                )
                contactList.add(urlDetails)
            }
        }

        if (org.count() > 0) {
            org.forEach {

                val orgDetails = ContentValues()
                orgDetails.put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                )
                // Each row carries either a company or a department, never both. With company "",
                // the department is written; otherwise the company is written. The title is
                // written in both cases.
                if (it.company.isEmpty())
                    orgDetails.put(
                        ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                        it.department
                    )
                else
                    orgDetails.put(
                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                        it.company
                    )
                orgDetails.put(
                    ContactsContract.CommonDataKinds.Organization.TITLE,
                    it.title
                )
                contactList.add(orgDetails)
            }
        }

        birthday?.let {

            val bdayDetails = ContentValues()
            bdayDetails.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
            )
            bdayDetails.put(
                ContactsContract.CommonDataKinds.Event.TYPE,
                ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
            )
            // Written as zero-padded year-month-day text; Locale.US keeps the digits ASCII
            // whatever the device locale is.
            bdayDetails.put(
                ContactsContract.CommonDataKinds.Event.START_DATE,
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it ?: Date())
            )

            contactList.add(bdayDetails)
        }

        // Receives "Unknown" when the name list is empty.
        addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, displayName)
        // All rows go in one parcelable list under Insert.DATA, and each row's MIMETYPE tells the
        // contacts app which kind of data it holds.
        addContactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactList)

        return addContactIntent
    }

    val displayName: String
        get() {
            // formattedName may itself be empty, in which case an empty name is passed to the
            // intent rather than "Unknown".
            return if (name.isNotEmpty()) name.first().formattedName else "Unknown"
        }

    val initials: String
        get() {

            var result = ""

            val nameString = displayName

            // Splitting on single spaces leaves empty strings where spaces repeat; the filter
            // drops them, so "Jo  Lee" still gives two words.
            val splitStrings = nameString.split(" ").filter { it.isNotEmpty() }
            // An empty or blank display name returns "" here, since no non-empty word is left.
            if (splitStrings.isNotEmpty() && nameString.isNotEmpty()) {
                // A single word gives a single letter, so the fallback "Unknown" becomes "U".
                if (splitStrings.count() == 1) {
                    result = "${splitStrings.first()[0]}"
                } else {
                    // Only the first two words count: "Jo Ann Lee" gives "JA". Letters keep their
                    // original case.
                    result = "${splitStrings[0][0]}${splitStrings[1][0]}"
                }
            }

            return result
        }
}
