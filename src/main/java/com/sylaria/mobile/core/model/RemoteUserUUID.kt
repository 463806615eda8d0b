package com.sylaria.mobile.core.model

import Ha.JsonName
import androidx.annotation.Keep

/**
 * An empty uid is the default used by RemoteUser when no uuid is given.
 */
@Keep data class RemoteUserUUID(@JsonName("uid") val uid: String = "")
