package app.postcreator.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.AppTheme
import app.ui.components.IconResources
import com.sylaria.mobile.core.StringResourceIds

/**
 * Groups four parameterless composable lambdas used as slot content. Three draw icons with empty
 * content descriptions and differing padding and tint, and one draws a localized text label.
 */
object TextPreviewHolder {
    /**
     * Drawn in white inside 6dp padding.
     */
    val emptyTextLambda =@Composable {
        Icon(
            painter = painterResource(id = IconResources.emptyIcon),
            contentDescription = "",
            modifier = Modifier.padding(6.dp),
            tint = Color.White
        )
    }

    /**
     * Despite its name, this one draws text, not an icon, with default text styling.
     */
    val iconLambda = @Composable {
        Text(
            text = stringResource(id = StringResourceIds.textLabel)
        )
    }

    /**
     * Uses Icon's default tint and no padding, unlike the other icons.
     */
    val labelLambda = @Composable {
        Icon(
            painter = painterResource(id = AppIcons.labelIcon),
            contentDescription = ""
        )
    }

    /**
     * Tinted with the theme's icon color inside 4dp padding.
     */
    val countLambda = @Composable {
        Icon(
            painter = painterResource(id = AppIcons.countIcon),
            contentDescription = "",
            modifier = Modifier.padding(4.dp),
            tint = AppTheme.colors.iconTint
        )
    }
}
