/*
 * Starts Sentry for Android when an instance is constructed, optionally feeding Timber logs into
 * it, and maps app log users onto Sentry users; every setting comes from the SentryOptions passed
 * in.
 */
package app.sentry

import android.content.Context
import app.logging.AbstractFcLogger
import app.logging.LogUser
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.protocol.User
import timber.log.Timber

class SentryFcLogger(context: Context, _options: SentryOptions) : AbstractFcLogger(context) {
  val options: SentryOptions = _options

  init {
    Timber.i("Initializing FCLogger Sentry Implementation...")

    // Runs inside the constructor, so each new instance initialises the SDK with its own options.
    SentryAndroid.init(this.context) { configureSentry(it) }
  }

  private fun configureSentry(options: SentryAndroidOptions) {
    // The lambda parameter shadows the field, so this.options is the SentryOptions and options is
    // the SDK's object.
    options.dsn = this.options.dsn
    options.environment = this.options.environment

    if (this.options.enableTimberIntegration) {
      options.addIntegration(
          SentryTimberIntegration(
              toSentryLevel(this.options.minEventLevel),
              toSentryLevel(this.options.minBreadcrumbLevel)))
    }
  }

  override fun setUser(user: LogUser) {
    val sentryUser = User().apply {
      id = user.id
      username = user.username
      email = user.email
    }

    // Applies to events Sentry records after this call.
    Sentry.setUser(sentryUser)
  }

  companion object
}
