/*
 * Shows a full-width heading block: a large bold localized title, then a smaller line that joins a
 * caller-supplied count with a localized label. Both strings are resolved during composition, so
 * they follow the current locale.
 */
package app.contenttemplate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import com.sylaria.mobile.core.StringResourceIds
import strings.PostReviewStrings
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource

/**
 * The count is printed as given, with no pluralization or range check. For example, 0 or a
 * negative value appears literally before the label.
 */
@Composable
fun SummaryHeader(
    count: Int
) {
    // Padding of 16dp on every side is applied after fillMaxWidth, so it insets the text inside
    // the full-width background. Alignment.Start is the left edge in left-to-right layouts and the
    // right edge in right-to-left ones.
    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(StringResourceIds.headerTitle),
            color = AppTheme.colors.onBackground,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        // The 1dp spacer keeps the title and the count line almost touching.
        Spacer(modifier = Modifier.height(1.dp))
        // The template puts two spaces between the number and the label. For example, a count of 3
        // renders as "3", two spaces, then the label text.
        Text(
            text = "${count}  ${stringResource(PostReviewStrings.countLabel)}",
            color = AppTheme.colors.onSurfaceVariant,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
