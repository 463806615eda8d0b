package app.preferences

/**
 * The instant-post flags kept on the device.
 */
interface DalteBexPreferences {
    /**
     * Reads the flag that setEnabled writes; the card-media flag has its own pair.
     */
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun isCardMediaEnabled(): Boolean

    fun setCardMediaEnabled(enabled: Boolean)
}
