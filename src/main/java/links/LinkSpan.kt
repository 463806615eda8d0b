package links

import android.text.style.URLSpan

/** The span that marks a link in message text; a tap opens [url]. */
class LinkSpan(url: String?) : URLSpan(url)
