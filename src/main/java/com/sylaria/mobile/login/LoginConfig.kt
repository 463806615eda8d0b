/*
 * Fixes the login environment to production and supplies the client credentials for the grant type
 * configuration.
 */
package com.sylaria.mobile.login

import com.sylaria.mobile.authentication.GrantTypeConfig
import serverconfig.Environment

object LoginConfig {
     val environment = Environment.PRODUCTION

     val grantTypeConfig = GrantTypeConfig(
         clientId = "YOUR_CLIENT_ID",
         clientSecret = "YOUR_CLIENT_SECRET"
     )
}
