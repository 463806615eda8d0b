/*
 * Checks that a crash-reporter DSN served in the app config ends up in the options LoggingModule
 * builds. Before the config is fetched, the DSN is empty. checkForUpdate on the config repository
 * fetches the config and writes its crash-reporter part to SentryConfigStore, which
 * provideSentryOptions reads each time it is called.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import app.identity2.UserAgentInterceptor
import app.sentry2.SentryConfigStore
import app.theme.ThemeConfigStore
import app.update.AppUpdateStore
import com.google.gson.JsonParser
import coredi.ServerConfigModule_ProvideServerConfigSourceFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LoggingModuleTest {
    private val server = StubServer()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theDsnOfTheAppConfigReachesTheCrashReportersOptions() {
        server.start()
        // The DSN sits under android.sentry in the config JSON that the stub serves.
        server.accounts.appConfig = JsonParser.parseString("""{"android":{"sentry":{"dsn":"https://key@localhost/2"}}}""").asJsonObject
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val configSource = ServerConfigModule_ProvideServerConfigSourceFactory.provideServerConfigSource(activity)
        fun dsn() = LoggingModule.provideSentryOptions(SentryConfigStore(activity), configSource).dsn
        // Nothing is stored yet, so the options start with an empty DSN.
        assertEquals("", dsn())

        val updateHandler = NetworkModule.provideConfigRepository(
            activity, AppUpdateStore(activity), NetworkModule.provideConfigService(configSource, UserAgentInterceptor(activity)),
            ThemeConfigStore(activity), SentryConfigStore(activity),
        )
        // The config repository is built from the same stores that dsn() reads, so the write is
        // visible through a new store instance.
        runBlocking { updateHandler.checkForUpdate() }

        // The store writes in the background; every store instance reads the same file
        for (i in 0 until 100) if (dsn() == "") Thread.sleep(100)
        // The loop above waits up to about 10 seconds, in 100 ms steps, for the stored DSN.
        assertEquals("https://key@localhost/2", dsn())
    }
}
