/*
 * Holds one composable lambda that draws an empty Spacer, giving a fixed gap between blocks of the
 * details screen.
 */
package com.sylaria.mobile.evsara_presentation.view.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.s
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DividerComposables {
    /**
     * The 44 dp and 8 dp values go to the modifier extensions s and i.
     */
    val dividerContent: @Composable () -> Unit = {
        Spacer(
            Modifier
                .s(44.dp)
                .i(8.dp)
        )
    }
}
