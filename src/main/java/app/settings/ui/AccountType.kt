/*
 * Maps an identity's role to a settings label and an icon glyph.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.identity.Identity
import com.sylaria.mobile.core.R

val Identity.accountTypeLabel
    @Composable get() = when {
        // Company admin is checked before team admin, so an identity with both flags gets the
        // admin label and icon.
        this.isCompanyAdmin -> stringResource(R.string.account_type_admin)
        this.isTeamAdmin -> stringResource(R.string.account_type_content_manager)
        else -> stringResource(R.string.account_type_content_consumer)
    }

val Identity.accountTypeIcon: String
    get() = when {
        this.isCompanyAdmin -> "\uE970"
        this.isTeamAdmin -> "\uE971"
        else -> "\uE617"
    }
