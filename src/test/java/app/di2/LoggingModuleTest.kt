package app.di2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.sentry2.SentryConfigStore
import coredi.ServerConfigModule_ProvideServerConfigSourceFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggingModuleTest {
    @Test
    fun theStoredDsnReachesTheCrashReportersOptionsThroughAnyStoreInstance() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val configSource = ServerConfigModule_ProvideServerConfigSourceFactory.provideServerConfigSource(context)
        assertEquals("", LoggingModule.provideSentryOptions(SentryConfigStore(context), configSource).dsn)

        runBlocking { SentryConfigStore(context).setSentryDsn("https://key@localhost/2").join() }

        val options = LoggingModule.provideSentryOptions(SentryConfigStore(context), configSource)
        assertEquals("https://key@localhost/2", options.dsn)
        assertEquals("prod", options.environment)
    }
}
