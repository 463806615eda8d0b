package com.sylaria.mobile.cloud

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import auth.authTokenStore
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.InboxItemViewHolder
import com.sylaria.mobile.engagement.ViewResourceIds
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.core.AuthTokenKey
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import stubs.server.engagement.EngagementBackend
import java.io.File
import java.time.Duration
import java.util.Date

/**
 * The app's start command (not part of the test suite): `mvn -o test -Dtest=StartApp` starts the app as Android
 * does, in Robolectric: the manifest's application, then its launcher activity and each activity that one hands
 * on to, against the server replacement. The screen it reaches is saved as target/start-screen.png. Signed out it
 * reaches the sign-in screen; with -Dstart.signedIn=true the server holds a user and the app starts with its token.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    companion object {
        // Started before the application, whose component builds its clients on the server's address
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer().start()
        }

        @JvmStatic @AfterClass
        fun closeServer() {
            server.close()
        }
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        runBlocking {
            context.authTokenStore.edit {
                if (System.getProperty("start.signedIn") == "true") {
                    server.addUser(1, "Ada", "Lovelace", "ada@example.com", mapOf(7 to "Sylaria"))
                    server.tokens += "start-token"
                    EngagementBackend(server).items += listOf("Where is my invoice?", "Nice photo").mapIndexed { i, text ->
                        val at = Date(1_700_000_000_000L + i * 60_000L)
                        EngagementItem("$i", rootId = "$i", type = "FB_COMMENT_TYPE", channel = SocialMediaPlatform.FB, content = text, createdDate = at, ubxSortingDate = at)
                    }
                    it[AuthTokenKey.authTokenKey] = "start-token"
                } else {
                    it.clear()
                }
            }
        }
        if (System.getProperty("start.signedIn") == "true") {
            // Signed in before: an earlier start stored the user and identity (the inbox loads for the stored identity)
            val earlier = Robolectric.buildActivity(MainActivity::class.java).setup()
            while (earlier.get().userStore.currentFilter == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            earlier.pause().stop().destroy()
        }
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity
        }
        // The inbox loads on network threads: idle until its list shows the server's items (at most 20 s)
        val deadline = System.currentTimeMillis() + 20_000
        while (activity is MainActivity && System.currentTimeMillis() < deadline &&
            activity.findViewById<RecyclerView>(ViewResourceIds.swipe_list_list)?.let { list ->
                (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)) is InboxItemViewHolder }
            } != true
        ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val view = activity!!.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        File("target/start-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.name}; screenshot: target/start-screen.png")
    }
}
