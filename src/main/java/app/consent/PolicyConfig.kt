package app.consent

import android.net.Uri

/**
 * The privacy-policy and terms-of-use pages that the consent screen links to, one pair per
 * language the screen picks from the device locale.
 */
enum class PolicyConfig(privacyPolicyUrl: String, termsOfUseUrl: String) {
    GERMAN("https://www.platform.example/de/datenschutz", "https://www.platform.example/de/nutzungsbedingungen"),
    FRENCH("https://www.platform.example/fr/confidentialite", "https://www.platform.example/fr/conditions-utilisation"),
    ENGLISH("https://www.platform.example/en/privacy-policy", "https://www.platform.example/en/terms-of-use");

    /**
     * Each constant's strings are parsed once, when the enum loads. Uri.parse does not check that
     * a string is a valid address.
     */
    val privacyPolicyUri: Uri = Uri.parse(privacyPolicyUrl)
    val termsOfUseUri: Uri = Uri.parse(termsOfUseUrl)
}
