/*
 * Draws the login screen in Compose. While expandLogo is true, only a centered progress spinner
 * shows. Otherwise it draws a page with a logo, title, subtitle, login button and a footer row
 * holding an About link and the app version. The caller owns all state and reacts through
 * onLoginClicked and onOpenAboutScreen. A largeScreen flag, taken from the current configuration,
 * enlarges paddings and font sizes on tall portrait screens.
 */
package com.sylaria.mobile.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R as CommonR
import java.util.Locale
import app.R
import app.theme.AppColors
import app.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginScreen(
    expandLogo: Boolean,
    onLoginClicked: () -> Unit,
    onOpenAboutScreen: () -> Unit
) {
    val context = LocalContext.current
    // Read on every recomposition; the result may be null, which the footer checks before showing
    // it.
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
    val config = LocalConfiguration.current
    // Tall and at least as high as wide: 900x400 dp counts as large, 700x400 does not, and neither
    // does a height of 900 with a width of 1000.
    val largeScreen = config.screenHeightDp >= 800 &&
        config.screenHeightDp >= config.screenWidthDp
    if (expandLogo) {
        // Loading state: only a centered progress indicator
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Nothing else is drawn in this state, so the login button cannot be tapped while
            // loading.
            CircularProgressIndicator(color = AppTheme.colors.primary)
        }
    } else {
        // The full-screen box keeps its content clear of the system bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .systemBarsPadding()
        ) {
            // The small logo is centered in the Box and drawn before the Column, which fills the
            // same Box, so the Column's children paint over it.
            Image(
                painter = painterResource(id = R.drawable.logo_small),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = 32.dp, vertical = 16.dp)
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom
            ) {
                // The two weighted spacers split the leftover height 1 to 0.4, so the title block
                // sits above the middle of the free space and the button stays near the bottom.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                Column(
                    verticalArrangement = Arrangement.Center
                ) {
                    // Takes half the column width; the gap below it grows from 40 to 64 dp on
                    // large screens.
                    Image(
                        painter = painterResource(id = R.drawable.logo),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = if (largeScreen) 64.dp else 40.dp)
                    )
                    // Uppercased with Locale.ROOT so the result does not follow the device
                    // language's casing rules.
                    Text(
                        text = stringResource(id = R.string.login_title)
                            .uppercase(Locale.ROOT),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = if (largeScreen) 32.sp else 28.sp,
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic,
                            fontFamily = FontFamily(Font(R.font.title_font)),
                            textAlign = TextAlign.Center,
                            lineBreak = LineBreak.Heading
                        )
                    )
                    // Wider side padding than the title keeps the subtitle lines narrower than the
                    // heading.
                    Text(
                        text = stringResource(id = R.string.login_subtitle),
                        modifier = Modifier
                            .padding(horizontal = 42.dp, vertical = 12.dp)
                            .align(Alignment.CenterHorizontally),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                Spacer(
                    Modifier.weight(0.4f))
                // This clickable Material Surface is the experimental API that the opt-in above
                // allows; it acts as the login button.
                Surface(
                    onClick = onLoginClicked,
                    modifier = Modifier.padding(top = 16.dp, bottom = 48.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = AppColors.button,
                    elevation = 8.dp
                ) {
                    // The 40 by 20 dp padding sets the button's tappable size; the text grows from
                    // 16 to 20 sp on large screens.
                    Text(
                        text = stringResource(id = R.string.login_button),
                        color = Color.Black,
                        fontSize = if (largeScreen) 20.sp else 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(horizontal = 40.dp, vertical = 20.dp)
                    )
                }
                // Adds an extra gap above the footer on large screens only.
                if (largeScreen) {
                    Spacer(modifier = Modifier.height(22.dp))
                }
                // SpaceBetween pushes the About link to the left edge and the version to the
                // right, inside 24 dp of side padding.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    // Only this text reacts to taps; the rest of the row does nothing.
                    Text(
                        text = stringResource(
                            id = CommonR.string.about
                        ),
                        color = Color.Black,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .clickable { onOpenAboutScreen() }
                    )
                    // The version text is left out when the name is null or empty, leaving About
                    // alone at the start of the row.
                    if (!versionName.isNullOrEmpty()) {
                        Text(
                            text = versionName,
                            color = Color.Black,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}
