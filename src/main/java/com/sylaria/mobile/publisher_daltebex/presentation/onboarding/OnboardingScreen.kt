/*
 * Builds the onboarding screen: a row with back and primary buttons, a device image and headline
 * that animate in one after the other, a readiness status line, and cards for setup, posting and
 * media storage permission. Two view model checks and the media permission grant together decide
 * readiness. The same checks drive the header cards, and the permission state object is passed
 * down to the storage card. Animation values sit in remembered Animatable objects and are read
 * inside graphicsLayer blocks by two helpers, so each frame changes only the drawn layer.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package com.sylaria.mobile.publisher_daltebex.presentation.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.onboarding.ActionButton as BackButton
import app.onboarding.PermissionCard
import app.onboarding.OnboardingButton as PrimaryButton
import app.onboarding.StoragePermissionCard
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import designsystem.R as DesignR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.R
import permissions.rememberMediaPermissionState
import permissionstate.MediaPermissionState
import permissionstate.isGranted
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import app.theme.AppTheme
import app.theme.isDarkTheme

/**
 * Both callbacks go unchanged to ActionButtons. The view model comes from the default viewModel()
 * call unless a caller passes one in.
 */
@Composable
fun OnboardingScreen(
    onBackClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    viewModel: OnboardingViewModel = viewModel()
) {
    val darkTheme = isDarkTheme()
    // The result callback is empty because the grant is read through isGranted on each composition
    // instead. This same state object also goes to the storage card below.
    val storagePermissionState = rememberMediaPermissionState(onPermissionsResult = {})
    // Read on every composition, so a change in the grant or in either view model check shows.
    val isAllReady =
        viewModel.isOnboardingComplete() && viewModel.isPostingAllowed() && storagePermissionState.isGranted

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionButtons(onBackClick, onPrimaryClick)
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Animation state
            var deviceAlpha = remember { Animatable(0.5f) }
            // Scale 1.5 draws the device at 150% of its size; it settles to 1 once the offset
            // animation ends.
            var deviceScale = remember { Animatable(1.5f) }
            // Offsets are in dp and become pixels in the helper. The negative start places the
            // image 80 dp above its resting spot.
            var deviceOffsetY = remember { Animatable(-80f) }
            var headlineAlpha = remember { Animatable(0f) }
            // The headline starts in place and rises to -40 dp while fading in, so it ends above
            // its layout position.
            var headlineOffsetY = remember { Animatable(0f) }

            // Staggered entrance: device first, then the headline
            LaunchedEffect(Unit) {
                // The timeline, in ms after entry: the device slides down from 200 to 600. Its
                // fade, from 0.5, runs 600 to 1100 while its shrink runs 600 to 1000. The headline
                // fades and rises together from 1000 to 1500. Each nested launch starts only after
                // the suspending animateTo before it returns. The Animatables are remembered, so
                // recomposition does not reset them, and the Unit key runs this effect once per
                // entry into composition.
                delay(200)
                launch {
                    deviceOffsetY.animateTo(0f, animationSpec = tween(400, easing = FastOutSlowInEasing))
                    launch { deviceAlpha.animateTo(1f, animationSpec = tween(500, easing = FastOutSlowInEasing)) }
                    launch {
                        deviceScale.animateTo(1f, animationSpec = tween(400, easing = LinearOutSlowInEasing))
                        launch { headlineAlpha.animateTo(1f, animationSpec = tween(500, easing = LinearOutSlowInEasing)) }
                        launch { headlineOffsetY.animateTo(-40f, animationSpec = tween(500, easing = LinearOutSlowInEasing)) }
                    }
                }
            }

            Image(
                painter = painterResource(DesignR.drawable.onboarding_device),
                contentDescription = stringResource(DesignR.string.onboarding_device_description),
                modifier = Modifier.graphicsLayer {
                    // The values are read inside the layer block rather than in the composable
                    // body. Animation frames therefore update the layer without recomposing the
                    // image.
                    applyDeviceGraphicsLayer(deviceAlpha, deviceScale, deviceOffsetY, this)
                }
            )

            // The headline asset is chosen by the theme read at the top of the screen.
            val headlinePainter = if (darkTheme) {
                painterResource(DesignR.drawable.onboarding_headline_dark)
            } else {
                painterResource(DesignR.drawable.onboarding_headline_light)
            }
            Image(
                painter = headlinePainter,
                contentDescription = stringResource(DesignR.string.onboarding_headline_description),
                modifier = Modifier.graphicsLayer {
                    applyHeadlineGraphicsLayer(headlineAlpha, headlineOffsetY, this)
                }
            )

            // Receives the combined flag, so the status flips as soon as any of the three
            // conditions changes.
            StatusText(isAllReady)
            Spacer(modifier = Modifier.height(24.dp))
            // Passes the screen's own view model instance, so the cards show the same checks that
            // feed isAllReady.
            HeaderSection(viewModel)
            Spacer(modifier = Modifier.height(24.dp))
            PermissionSection(storagePermissionState)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The two buttons sit at opposite edges because of SpaceBetween. Each click only calls the
 * callback it was given.
 */
@Composable
fun ActionButtons(
    onBackClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Back button
        BackButton(
            onClick = onBackClick
        )

        // Primary button
        PrimaryButton(
            onClick = onPrimaryClick,
        )
    }
}

/**
 * Shows a section title over the storage card. The card gets the shared permission state, so its
 * display and any request it makes use the same grant that readiness reads.
 */
@Composable
private fun PermissionSection(
    storagePermissionState: MediaPermissionState
) {
    Column(
        modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.onboarding_permission_section_title),
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary
        )

        StoragePermissionCard(
            headline = stringResource(R.string.onboarding_storage_permission_title),
            description = stringResource(R.string.onboarding_storage_permission_description),
            storagePermissionState = storagePermissionState
        )
    }
}

/**
 * The two cards show, one each, the view model checks that make up the readiness flag.
 */
@Composable
private fun HeaderSection(viewModel: OnboardingViewModel = viewModel()) {
    Column(
        modifier = Modifier
    ) {

        Text(
            text = "Nimbus Suite",
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary
        )

        PermissionCard(
            headline = stringResource(R.string.onboarding_setup_title),
            description = stringResource(R.string.onboarding_setup_description),
            hasPermission = viewModel.isOnboardingComplete()
        )

        PermissionCard(
            headline = stringResource(R.string.onboarding_posting_title),
            description = stringResource(R.string.onboarding_posting_description),
            hasPermission = viewModel.isPostingAllowed()
        )
    }
}

/**
 * Always shows the intro line. One of two bold lines follows, and the two differ only in their
 * text resource.
 */
@Composable
private fun StatusText(allReady: Boolean) {
    Text(
        text = stringResource(R.string.onboarding_status_intro),
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp
        ),
        fontSize = 14.sp,
        color = AppTheme.colors.textSecondary
    )

    Spacer(modifier = Modifier.height(16.dp))

    if (!allReady) {
        Text(
            text = stringResource(R.string.onboarding_status_not_ready),
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textSecondary
        )
    } else {
        Text(
            text = stringResource(R.string.onboarding_status_ready),
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textSecondary
        )
    }
}

// Helper functions to apply graphics layers
private fun applyDeviceGraphicsLayer(
    deviceAlpha: Animatable<Float, *>,
    deviceScale: Animatable<Float, *>,
    deviceOffsetY: Animatable<Float, *>,
    draw: androidx.compose.ui.graphics.GraphicsLayerScope
) {
    // The same scale value goes to both axes, so the device shrinks without distortion.
    draw.alpha = deviceAlpha.value
    draw.scaleX = deviceScale.value
    draw.scaleY = deviceScale.value
    // Converts the dp value to pixels with the layer scope's density. For example, -80 dp at
    // density 2 becomes -160 px.
    draw.translationY = with(draw) { deviceOffsetY.value.dp.toPx() }
}

/**
 * Unlike the device helper, this one sets no scale, so the headline only fades and moves
 * vertically.
 */
private fun applyHeadlineGraphicsLayer(
    headlineAlpha: Animatable<Float, *>,
    headlineOffsetY: Animatable<Float, *>,
    draw: androidx.compose.ui.graphics.GraphicsLayerScope
) {
    draw.alpha = headlineAlpha.value
    draw.translationY = with(draw) { headlineOffsetY.value.dp.toPx() }
}
