/*
 * Adapts the view model into a String-to-Unit function that forwards each new text value to
 * setCaption.
 */
package app.postcreator.components

import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel

class CaptionChangeHandler(
    private val viewModel: PostCreatorViewModel
) : (String) -> Unit {

    override fun invoke(value: String) {
    viewModel.setCaption(value)
}
}
