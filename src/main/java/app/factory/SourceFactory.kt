/*
 * Builds a_2 instances from the PRIMARY or SECONDARY Sources value, typed as z_2.
 */
package app.factory

import l3.a_2
import l3.z_2

public class SourceFactory {
    public companion object {

        public fun createPrimary(): z_2 = a_2(Sources.PRIMARY)

        public fun createSecondary(): z_2 = a_2(Sources.SECONDARY)
    }
}
