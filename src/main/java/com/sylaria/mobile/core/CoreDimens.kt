package com.sylaria.mobile.core

/** Dimension ids shared by the screens, under the names their callers read. */
object CoreDimens {
    /**
     * A dimension id; read it with getDimensionPixelSize or dimensionResource.
     */
    val avatarSize = R.dimen.inbox_avatar_size
}
