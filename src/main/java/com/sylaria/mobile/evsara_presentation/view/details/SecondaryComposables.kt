/*
 * Wraps DetailsContent in a composable lambda value for callers that need one.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.runtime.Composable

object SecondaryComposables {
    val secondaryContent: @Composable () -> Unit = {
        DetailsContent()
    }
}
