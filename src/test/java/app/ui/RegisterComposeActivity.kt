package app.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

// Declares the compose test rule's host activity, which the app's manifest does not list; chain it outside createComposeRule().
object RegisterComposeActivity : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            // addActivityIfNotPresent keeps repeated runs of the rule from adding it twice.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            // The registration comes before the wrapped rules run.
            base.evaluate()
        }
    }
}
