/*
 * Keeps the fixed list of shipped libraries, each paired with one of two shared licence name and
 * URL pairs, and hands it out through all(). LicensesScreen lists the entries, and loadLicense
 * turns one into an HTML page.
 */
package app.licenses

/** An open-source library that the app ships, with the licence it is under. */
class License(val title: String, val licenseName: String, val licenseUrl: String) {
    companion object {
        private const val APACHE = "Apache License 2.0"
        private const val APACHE_URL = "https://www.apache.org/licenses/LICENSE-2.0"
        private const val MIT = "MIT License"
        private const val MIT_URL = "https://opensource.org/licenses/MIT"

        /**
         * The screen shows entries in this list's order, and a library appears only if it is added
         * here.
         */
        private val libraries = listOf(
            License("Android Jetpack (AndroidX)", APACHE, APACHE_URL),
            License("Kotlin and kotlinx", APACHE, APACHE_URL),
            License("Dagger and Hilt", APACHE, APACHE_URL),
            License("OkHttp and Retrofit", APACHE, APACHE_URL),
            License("Apollo Kotlin", MIT, MIT_URL),
            License("Glide", APACHE, APACHE_URL),
            License("Coil", APACHE, APACHE_URL),
            License("Accompanist", APACHE, APACHE_URL),
            License("Material Components", APACHE, APACHE_URL),
            License("Timber", APACHE, APACHE_URL),
            License("Sentry", MIT, MIT_URL),
        )

        /**
         * Returns the same read-only list on every call.
         */
        fun all(): List<License> = libraries
    }
}
