/*
 * Shows a full-width, horizontally scrolling row of profile headers for the profiles that the
 * post-creator view model picks out of the given list. When no view model is passed, the default
 * comes from the nearest view model store owner.
 */
package app.postcreator.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

@Composable
fun RecentProfiles(
    availableProfiles: List<Profile>,
    viewModel: PostCreatorViewModel = viewModel(),
) {
    // This runs on every recomposition because the result is not remembered. The row shows exactly
    // this list, in this order.
    val recentProfiles = viewModel.pickProfilesForSelection(availableProfiles)

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        content = { recentProfileItems(recentProfiles) }
    )
}

private fun LazyListScope.recentProfileItems(recentProfiles: List<Profile>) {
    // Items are looked up by index and given no keys, so they are tracked by position.
    items(
        count = recentProfiles.size,
        itemContent = { index ->
            val profile = recentProfiles[index]
            ProfileHeader(profile)
        }
    )
}
