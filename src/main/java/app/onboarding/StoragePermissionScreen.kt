/*
 * Shows one storage permission card, with the headline and description on the left. On the right
 * is a control picked from the caller's permission state and a saved flag that records whether a
 * request has been made. The request button sets that flag and then launches the system request.
 * The new permission state recomposes the card, which then shows a granted icon, the request
 * button again, or a prompt that opens the app settings. The flag is kept with rememberSaveable,
 * so it outlives configuration changes.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppColors
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState as StoragePermissionState
import app.theme.AppTheme
import publisher.ui.openAppSettings

@Composable
private fun showGoToSettingsPrompt()
{
    // The context is read here during composition because the click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Button(
            onClick = { openAppSettings(context) },
            colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary
            ),
            shape = CircleShape,
            elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
            content = ButtonComposables.settingsButtonContent
    )
}

@Composable
private fun showPermissionGrantedIcon()
{
    // Modifier order shapes the icon: clip comes before background so the success fill is round.
    // Padding comes after background, so the 6dp inset shrinks only the white-tinted drawable,
    // leaving a 16dp glyph inside the 28dp circle.
    Image(
            painter = painterResource(id = R.drawable.ic_permission_granted),
            contentDescription = "Has permission icon",
            Modifier
                    .clip(CircleShape)
                    .size(28.dp)
                    .background(AppColors.success)
                    .padding(6.dp),
            colorFilter = ColorFilter.tint(Color.White)
    )
}

@Composable
fun StoragePermissionCard(
        headline: String,
        description: String,
        storagePermissionState: StoragePermissionState
) {
    // Set once the system request has been made, so a missing rationale means a refusal for good
    var requested by rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Weights 2f and 1f give the text column two thirds of the row width left after the 16dp
        // start padding, and give the control column one third.
        Column(
            modifier = Modifier.weight(2f)
        ) {
            Text(
                text = headline,
                color = AppTheme.colors.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description,
                color = AppTheme.colors.text,
                fontSize = 14.sp
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // Branch order matters: granted is checked first, so a granted state never shows the
            // settings prompt. Before any request shouldShowRationale is also false, so
            // shouldOpenSettings alone would be true on first display. The requested flag keeps
            // the request button there: requested false, no rationale and not granted still gives
            // the request button.
            when {
                storagePermissionState.allPermissionsGranted -> showPermissionGrantedIcon()
                // True only when the request was made, no rationale is to be shown and not all
                // permissions are granted, so the only path left is the system app settings.
                requested && shouldOpenSettings(storagePermissionState) -> showGoToSettingsPrompt()
                else -> RequestPermissionButton(storagePermissionState) { requested = true }
            }
        }
    }
}

@Composable
private fun RequestPermissionButton(
    storagePermissionState: StoragePermissionState,
    onRequest: () -> Unit
) {
    // onRequest sets the flag before the system request starts, so when the result arrives and
    // recomposes the card, the second branch already sees requested as true.
    val launcher = {
        onRequest()
        storagePermissionState.launchMultiplePermissionRequest()
    }
    Button(
        onClick = launcher,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        ),
        shape = CircleShape,
        elevation = ButtonDefaults.elevation(defaultElevation = 8.dp),
        content = ButtonComposables.helpButtonContent
    )
}

// Neither granted nor to be explained by a rationale: once requested, the permission can only be granted in the app settings.
private fun shouldOpenSettings(
    storagePermissionState: StoragePermissionState
): Boolean = !(storagePermissionState.shouldShowRationale || storagePermissionState.allPermissionsGranted)
