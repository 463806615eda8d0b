/*
 * Posts notifications for app elements and remembers in a Room table which notification id each
 * element got. The database and DAO are built lazily on first use. showNotification looks up the
 * element's entry, chooses an id, registers the channel, posts the notification and records the id
 * for a new element. If the element already has an entry, the notification is posted again only
 * while that id is still active. Otherwise nothing is posted and the method returns false.
 * deleteEntriesBefore prunes old entries, after which an element is treated as new.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.room.Room
import app.resources.ColorResources
import app.resources.DrawableResources
import com.sylaria.mobile.core.notifications.NotificationDatabase
import java.util.Date
import kotlin.random.Random

class NotificationHelper(private val applicationContext: Context) {

    /**
     * After a schema version change Room drops and recreates the tables, so stored element-to-id
     * links are lost.
     */
    private val database: NotificationDatabase by lazy {
        Room.databaseBuilder(
            applicationContext,
            NotificationDatabase::class.java,
            "notifications"
        ).fallbackToDestructiveMigration().build()
    }

    private val dao: NotificationEntryDao by lazy {
        database.notificationEntryDao()
    }

    /**
     * Posting to a channel that has not been registered is not shown on Android 8 and later. This
     * creates or re-registers the channel with default importance, and reusing an id creates no
     * duplicate.
     */
    private fun createChannel(notificationChannel: ChannelSpec) {
        val name = applicationContext.getString(notificationChannel.channelNameResource)
        val descriptionText = applicationContext.getString(notificationChannel.channelDescriptionResource)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(notificationChannel.channelId, name, importance).apply {
            description = descriptionText
        }
        // Register the channel with the system
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(
        elementId: Int,
        deeplink: Uri?,
        notificationTitle: String,
        notificationText: String,
        notificationChannel: ChannelSpec
    ): Boolean {
        // Room rejects queries on the main thread by default, so this method needs to run off it.
        val existingEntry = dao.findByElementId(elementId)
        val notifyId: Int?
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // If no launch intent exists, pendingIntent is null and tapping the notification does
        // nothing. A null deeplink opens the launch activity with no data.
        val pendingIntent = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
            ?.apply {
                action = Intent.ACTION_VIEW
                data = deeplink
            }
            ?.let { PendingIntent.getActivity(applicationContext, 0, it , PendingIntent.FLAG_IMMUTABLE)}

        // Reuse the id of a still-active notification for this element, otherwise pick a new random id
        with (notificationManager) {
            if (existingEntry != null) {
                // Example: an entry with id 42 whose notification is still shown gives 42, so the
                // post replaces it. If it was dismissed, the result is null.
                notifyId = activeNotifications.firstOrNull { it.id == existingEntry.notificationId }?.id
            }
            else {
                // Gives a value from 1 to 2147483646. The upper bound is exclusive.
                notifyId = Random(System.currentTimeMillis()).nextInt(1, Int.MAX_VALUE)
            }
        }

        if (notifyId != null) {
            val title = SpannableString(notificationTitle)
            // Bolds the whole title. The exclusive flags keep text added at the edges unstyled.
            title.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // BigTextStyle shows the full text when expanded, while the content text is the
            // collapsed single line.
            val builder = NotificationCompat.Builder(applicationContext, notificationChannel.channelId)
                .setColor(applicationContext.getColor(ColorResources.notificationColor))
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                .setContentTitle(title)
                .setContentText(notificationText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(DrawableResources.notificationIcon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)


            // Runs before notify so the channel exists when the notification is posted.
            createChannel(notificationChannel)

            // Notifying with an id that is already shown replaces that notification in place.
            notificationManager.notify(notifyId, builder.build())

            // Inserting again for a reused id hits the notificationId primary key and the insert
            // fails.
            // An element keeps its first entry; posting again only updates its notification.
            if (existingEntry == null) {
                val entry = NotificationEntry()
                entry.notificationId = notifyId
                entry.elementId = elementId
                dao.insert(entry)
            }


            // True means a notification was posted, either new or replacing the active one.
            return true
        }

        // Reached only when an existing entry's notification is no longer active.
        return false

    }

    /**
     * Entries older than date are removed, and posting for their elements afterwards picks a fresh
     * random id.
     */
    fun deleteEntriesBefore(date: Date) = dao.deleteOlderThan(date)

}
