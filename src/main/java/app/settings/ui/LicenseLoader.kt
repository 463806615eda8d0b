package app.settings.ui

import android.content.Context
import android.text.Html
import app.licenses.License

/** Hands [onLoaded] the HTML page that names the library, its licence and where to read it. */
fun loadLicense(license: License, context: Context, onLoaded: (String) -> Unit) {
    // Title and licence name are escaped, so markup in them shows as text.
    val title = Html.escapeHtml(license.title)
    // onLoaded runs before this returns, on the caller's thread.
    onLoaded(
        "<html><body><h2>$title</h2><p>${Html.escapeHtml(license.licenseName)}</p>" +
            "<p><a href=\"${license.licenseUrl}\">${license.licenseUrl}</a></p></body></html>"
    )
}
