/*
 * Renders a Compose consent screen: a large title, a message with the application name in bold,
 * two tappable rows that open locale-specific privacy policy and terms links in an external
 * viewer, two checkboxes, and decline and accept buttons. Checkbox state is held locally with
 * remember. The accept button is enabled, and calls onTermsAction, only while both boxes are
 * ticked; decline calls onPolicyAction unconditionally. highlightBoldPassage builds every bolded
 * label, and resolvePolicyConfig chooses the PolicyConfig links from the device's first locale
 * each time the link block composes.
 */
package app.consent

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.ConfigurationCompat
import app.R
import java.util.Locale

/**
 * The opt-in covers the clickable Surface overload used by both buttons, which Material marks
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConsentScreenContent(
    modifier: Modifier = Modifier,
    applicationName: String,
    textColor: Color = Color.Black,
    iconTint: Color = Color(0xFF8D8D8D),
    backgroundColor: Color = Color(0xFFF0F4FC),
    accentColor: Color = Color(0xFF1B6DDF),
    secondaryColor: Color = Color.White,
    onTermsAction: () -> Unit = {},
    onPolicyAction: () -> Unit = {},
) {
    // System bar insets are applied before the 16/8 dp padding, so the margins sit inside the
    // status and navigation bars rather than overlapping them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This spacer and the 2f one below split the leftover height 1:2, so with 300 dp free the
        // title gets 100 dp above it and 200 dp below.
        Spacer(Modifier.weight(1f))

        // The title is always black and ignores textColor. The 16 dp start padding with centred
        // text moves the visual centre 8 dp to the right.
        Text(
            text = stringResource(R.string.consent_title),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            style =
            TextStyle(
                color = Color.Black,
                fontSize = 60.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 64.sp,
            ),
        )

        Spacer(Modifier.weight(2f))
        // The message is formatted with applicationName, then the first case-insensitive match of
        // that same name is bolded.
        Text(
            text =
            highlightBoldPassage(
                stringResource(R.string.consent_message, applicationName),
                applicationName,
            ),
            color = textColor,
        )

        Spacer(Modifier.height(32.dp))

        // Clipping gives the two link rows one shared rounded card; the 1 dp spacer between them
        // leaves a thin gap as a divider.
        Column(
            modifier = Modifier.clip(RoundedCornerShape(12.dp)),
        ) {
            val context = LocalContext.current
            // Resolved on every recomposition of this block, so a locale change picks new links
            // the next time it recomposes.
            val policyConfig = context.resolvePolicyConfig()

            // Padding comes after clickable, so the whole padded row, not just its content, is the
            // tap target.
            Row(
                modifier =
                Modifier
                    .background(backgroundColor)
                    .clickable {
                        // ACTION_VIEW lets the system choose a handler such as a browser;
                        // startActivity throws ActivityNotFoundException if nothing can handle the
                        // URI.
                        context.startActivity(Intent(Intent.ACTION_VIEW, policyConfig.privacyPolicyUri))
                    }
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.consent_logo),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    text = stringResource(R.string.consent_privacy_policy),
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )

                // The weighted spacer takes all remaining width, pushing the arrow to the end
                // edge.
                Spacer(modifier = Modifier.weight(1f))

                // aspectRatio(1.5f) makes the icon's width 1.5 times its height.
                Icon(
                    painter = painterResource(id = R.drawable.consent_arrow),
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1.5f),
                    tint = iconTint,
                )
            }

            Spacer(Modifier.height(1.dp))
            Row(
                modifier =
                Modifier
                    .clickable {
                        // Same behaviour as the policy row, but opening the terms-of-use URI from
                        // the same PolicyConfig.
                        context.startActivity(Intent(Intent.ACTION_VIEW, policyConfig.termsOfUseUri))
                    }
                    .background(backgroundColor)
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.consent_logo),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    text = stringResource(R.string.consent_terms_of_use),
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )

                Spacer(modifier = Modifier.weight(1f))

                Icon(
                    painter = painterResource(id = R.drawable.consent_arrow),
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1.5f),
                    tint = iconTint,
                )
            }
        }
        Spacer(Modifier.height(24.dp))

        // Both flags start unticked. Because they use remember rather than rememberSaveable, they
        // reset when the activity is recreated, for example on rotation.
        var isTermsAccepted by remember { mutableStateOf(false) }
        var isPolicyAccepted by remember { mutableStateOf(false) }

        // Unticked boxes use the accent colour at half alpha; the tick mark is drawn in
        // secondaryColor.
        val checkboxColors =
            CheckboxDefaults.colors(
                checkedColor = accentColor,
                uncheckedColor = accentColor.copy(alpha = 0.5f),
                checkmarkColor = secondaryColor,
            )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The handler ignores the value it is passed and flips the current state, which has
            // the same effect for a two-state checkbox.
            Checkbox(
                checked = isTermsAccepted,
                onCheckedChange = { isTermsAccepted = !isTermsAccepted },
                colors = checkboxColors,
            )
            // The label bolds the terms-of-use title inside its prefix text; if a translation
            // lacks that exact phrase, the label stays plain.
            Text(
                text =
                highlightBoldPassage(
                    stringResource(R.string.consent_terms_prefix),
                    stringResource(R.string.consent_terms_of_use),
                ),
                color = textColor,
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = isPolicyAccepted,
                onCheckedChange = {
                    isPolicyAccepted = !isPolicyAccepted
                },
                colors = checkboxColors,
            )
            // Bolds the privacy policy title inside its prefix, in the same way as the terms
            // label.
            Text(
                text =
                highlightBoldPassage(
                    stringResource(R.string.consent_policy_prefix),
                    stringResource(R.string.consent_privacy_policy),
                ),
                color = textColor,
            )
        }

        Spacer(Modifier.height(16.dp))

        Row(
            modifier =
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // An outlined decline button with a transparent fill and an accent border; it is
            // always enabled and calls onPolicyAction.
            Surface(
                onClick = onPolicyAction,
                shape = CircleShape,
                color = Color.Transparent,
                border = BorderStroke(2.dp, accentColor),
            ) {
                Text(
                    text = stringResource(R.string.consent_decline),
                    modifier = Modifier.padding(horizontal = 36.dp, vertical = 12.dp),
                    color = accentColor,
                    fontSize = 16.sp,
                )
            }
            // The accept action only fires once both checkboxes are ticked
            Surface(
                onClick = {
                    if (isTermsAccepted && isPolicyAccepted) onTermsAction()
                },
                enabled = isTermsAccepted && isPolicyAccepted,
                shape = CircleShape,
                color = if (isTermsAccepted && isPolicyAccepted) accentColor else accentColor.copy(alpha = 0.4f),
            ) {
                // The label dims to 40% alpha together with the button fill while either box is
                // unticked.
                Text(
                    text = stringResource(R.string.consent_accept),
                    modifier = Modifier.padding(horizontal = 36.dp, vertical = 12.dp),
                    color = if (isTermsAccepted && isPolicyAccepted) secondaryColor else secondaryColor.copy(alpha = 0.4f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Marks the first case-insensitive occurrence of [boldPassage] in [text] as bold.
 * Falls back to the plain text if the passage is absent.
 */
private fun highlightBoldPassage(
    text: String,
    boldPassage: String,
): AnnotatedString {
    // Lowercasing both strings with Locale.ROOT makes the search case-insensitive and independent
    // of the device locale. The index found in the lowercased copy is then applied to the original
    // text.
    val normalizedText = text.lowercase(Locale.ROOT)
    val normalizedPassage = boldPassage.lowercase(Locale.ROOT)
    // For example, "Welcome to MyApp" with "myapp" gives 11, so the bold range is 11 until 16 (end
    // exclusive), covering "MyApp".
    val startIndex = normalizedText.indexOf(normalizedPassage)
    // An empty passage never reaches this branch, because indexOf("") returns 0, which yields a
    // zero-length range with nothing bolded.
    if (startIndex < 0) {
        return AnnotatedString(text)
    }

    // The span end is computed from the original passage length, so the bold range covers exactly
    // the matched characters whenever lowercasing leaves the length unchanged.
    return AnnotatedString(
        text,
        listOf(
            AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                startIndex,
                startIndex + boldPassage.length,
            ),
        ),
    )
}

/**
 * Picks the policy links matching the device's primary locale, defaulting to English.
 */
private fun Context.resolvePolicyConfig(): PolicyConfig {
    // Index 0 is the user's first preferred locale, and only its language subtag counts, so
    // "de-AT" maps to GERMAN. A null locale or any other language, such as "es", falls through to
    // ENGLISH.
    val language = ConfigurationCompat.getLocales(resources.configuration)[0]?.language
    return when (language) {
        "de" -> PolicyConfig.GERMAN
        "fr" -> PolicyConfig.FRENCH
        else -> PolicyConfig.ENGLISH
    }
}
