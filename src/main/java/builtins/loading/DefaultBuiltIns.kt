package builtins.loading

public class DefaultBuiltIns(initialize: Boolean = true) : Ac.h_2(td.f_2("DefaultBuiltIns")) {
    init {
        if (initialize) {
            // Skipped when initialize is false, leaving setup to the caller.
            f(false)
        }
    }

    public companion object {
        @JvmStatic
        public val instance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
