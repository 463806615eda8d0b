package app.resources

import app.R

// The permission cards' state icons.
object DrawableIds {
    val permissionGrantedIcon = R.drawable.ic_permission_granted
    val permissionMissingIcon = R.drawable.ic_permission_missing
}
