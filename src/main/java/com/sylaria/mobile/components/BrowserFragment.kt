/*
 * Shows a web page in a WebView inside a fragment, with a progress bar, a header and optional
 * back, forward, reload and open-elsewhere buttons. The start address and the display flags come
 * first from navigation arguments. Failing that, they come from the bundle that
 * onSaveInstanceState writes under the same three keys, and otherwise from the constructor.
 * onCreateView wires everything in one pass: the chrome client drives the progress bar, the view
 * client tracks history and load errors and picks which links leave the app, and the click
 * handlers all act on the same binding.
 */
package com.sylaria.mobile.components

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import common.JavascriptBridgeProvider
import common.R
import app.ui.binding.ActionPanelBinding
import app.alert.AlertDialogFragment
import web.WebViewArgs

class BrowserFragment @JvmOverloads constructor(
    private var startUrl: String = "",
    val title: String? = null,
    private var showBrowserControlButtonView: Boolean = true
) : Fragment() {

    val script: String? = null
    private var showHeader: Boolean = true
    /**
     * Filled from the bridge provider's requestHeaders and copied into the header map of
     * intercepted requests to the backend host.
     */
    private val extraHeaders: MutableMap<String, String> = mutableMapOf()

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            val params = navArgs<WebViewArgs>().value
            this.startUrl = params.startUrl
            this.showHeader = params.showHeader
            this.showBrowserControlButtonView = params.showControls
        } catch (e: Exception) {
            // A fragment created without arguments throws IllegalStateException, which is no error
            if (e !is IllegalStateException) {
                Log.e("BrowserNav", "Could not start from args. Trying to get state from bundle.", e)
            }
            // With neither arguments nor a saved bundle, the values passed to the constructor stay
            // in force.
            if (savedInstanceState != null) {
                // Missing keys read as an empty URL and false flags, so a bundle without them
                // hides both the header and the controls.
                this.startUrl = savedInstanceState.getString("start_url", "")
                this.showHeader = savedInstanceState.getBoolean("show_header")
                this.showBrowserControlButtonView = savedInstanceState.getBoolean("show_controls")
            }
        }

        val viewBinding = ActionPanelBinding.inflate(inflater, container, false)

        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only a full 100 hides the bar, so a load that stops short of 100 leaves it
                // showing.
                if (newProgress == 100) {
                    viewBinding.progress.visibility = View.INVISIBLE
                } else {
                    viewBinding.progress.visibility = View.VISIBLE
                }

                super.onProgressChanged(view, newProgress)
            }
        }

        viewBinding.webView.isNestedScrollingEnabled = true

        // Only the app's own pages get the native bridge, and a page that has it keeps to them
        val bridged = isOwnPage(Uri.parse(startUrl))
        (requireContext() as? JavascriptBridgeProvider)?.apply {
            // Nothing is added unless the hosting context implements JavascriptBridgeProvider; the
            // bridge is attached before the first loadUrl, while the provider's headers are taken
            // whether or not the page is bridged.
            if (bridged) viewBinding.webView.addJavascriptInterface(this.javascriptInterface, this.javascriptInterfaceName)
            this@BrowserFragment.extraHeaders.putAll(this.requestHeaders)
        }

        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Scoped to one load: any onReceivedError sets it, including errors on subresources,
            // onPageStarted clears it, and onPageFinished reads it.
            private var hasError = false

            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                view?.apply {
                    // Runs after every history change, so the playButton and stopButton enablement
                    // follows whether back or forward navigation is possible.
                    viewBinding.playButton.isEnabled = this.canGoBack()
                    viewBinding.stopButton.isEnabled = this.canGoForward()
                }
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                // On error the page is hidden and timeText plus pauseButton are shown in its
                // place; pauseButton reloads the page.
                if (hasError) {
                    webView?.visibility = View.INVISIBLE
                    viewBinding.timeText.visibility = View.VISIBLE
                    viewBinding.pauseButton.visibility = View.VISIBLE
                } else {
                    webView?.visibility = View.VISIBLE
                    viewBinding.timeText.visibility = View.INVISIBLE
                    viewBinding.pauseButton.visibility = View.INVISIBLE

                    // The page's own title fills the header only when no title was passed in, so a
                    // given title is never overwritten.
                    if (title.isNullOrEmpty()) {
                        viewBinding.messageText.text = webView?.title
                    }

                    super.onPageFinished(webView, url)

                    // The script runs only after a load with no error, and again after each such
                    // load.
                    script?.let { s ->
                        webView?.evaluateJavascript(s, null)
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                hasError = false
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                hasError = true
            }

            // Another site, reached from a page with the bridge, opens outside the app
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                if (!bridged || !request.isForMainFrame || isOwnPage(request.url)) return false
                // Returning true stops the WebView from loading the URL itself.
                startActivity(Intent(Intent.ACTION_VIEW, request.url))
                return true
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // A substring test, so any host containing the name matches, including its
                // subdomains.
                if (request != null && request.url.host?.contains("service-backend.example") == true) {
                    request.requestHeaders.putAll(extraHeaders)
                }
                return super.shouldInterceptRequest(view, request)
            }
        }

        // When controls are off, all four buttons are removed from the layout; when on, only
        // retryButton is set visible here and the others keep their layout state.
        if (!showBrowserControlButtonView) {
            viewBinding.retryButton.visibility = View.GONE
            viewBinding.playButton.visibility = View.GONE
            viewBinding.stopButton.visibility = View.GONE
            viewBinding.closeButton.visibility = View.GONE
        } else {
            viewBinding.retryButton.visibility = View.VISIBLE
        }

        // With the header off, its views are removed and the container padding is cleared so the
        // page fills the space.
        if (!showHeader) {
            viewBinding.thumbnail.visibility = View.GONE
            viewBinding.messageText.visibility = View.GONE
            viewBinding.overlay.visibility = View.GONE
            viewBinding.container.setPadding(0, 0, 0, 0)
        }

        // Set before loading so the header shows the given title from the start.
        if (!title.isNullOrEmpty()) {
            viewBinding.messageText.text = title
        }

        viewBinding.thumbnail.setOnClickListener {
            this@BrowserFragment.activity?.onBackPressed()
        }

        viewBinding.pauseButton.setOnClickListener {
            onRefreshClicked(viewBinding, it)
        }

        viewBinding.webView.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.webView.settings.javaScriptEnabled = true
        // Called after both clients are set, so events from the first page reach them.
        viewBinding.webView.loadUrl(this@BrowserFragment.startUrl)

        viewBinding.playButton.setOnClickListener { onBackClicked(viewBinding, it) }
        viewBinding.stopButton.setOnClickListener { onForwardClicked(viewBinding, it) }
        viewBinding.closeButton.setOnClickListener { onReloadClicked(viewBinding, it) }
        viewBinding.retryButton.setOnClickListener {
            showOpenExternalDialog(this@BrowserFragment, viewBinding, it)
        }

        return viewBinding.root
    }

    /**
     * These keys must match the ones read in onCreateView's fallback path.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("start_url", this.startUrl)
        outState.putBoolean("show_header", this.showHeader)
        outState.putBoolean("show_controls", this.showBrowserControlButtonView)
        super.onSaveInstanceState(outState)
    }

    // A page of the app's own site: the origin of its home page
    private fun isOwnPage(url: Uri): Boolean = Uri.parse(getString(R.string.home_url)).let { home ->
        url.scheme == home.scheme && url.host == home.host
    }

    private fun onBackClicked(binding: ActionPanelBinding, view: View) {
        binding.webView.goBack()
    }

    private fun onForwardClicked(binding: ActionPanelBinding, view: View) {
        binding.webView.goForward()
    }

    private fun onReloadClicked(binding: ActionPanelBinding, view: View) {
        binding.webView.reload()
    }

    /**
     * Same action as onReloadClicked, but bound to pauseButton, which is shown only after a failed
     * load.
     */
    private fun onRefreshClicked(binding: ActionPanelBinding, view: View) {
        binding.webView.reload()
    }

    /**
     * Opened by retryButton; only the third button acts, and cancel just closes the dialog.
     */
    private fun showOpenExternalDialog(
        nav: BrowserFragment,
        binding: ActionPanelBinding,
        view: View
    ) {
        AlertDialogFragment().apply {
            this.setTitle(nav.getString(R.string.browser_open_external_title))
            this.setText(nav.getString(R.string.browser_open_external_message))
            this.setFirstButton(nav.getString(R.string.cancel))
            this.setThirdButton(nav.getString(R.string.open)) {
                openExternalUrl(binding, this, nav, it)
            }
        }.also {
            it.show(nav.parentFragmentManager, null)
        }
    }

    private fun openExternalUrl(
        binding: ActionPanelBinding,
        dialog: AlertDialogFragment,
        nav: BrowserFragment,
        view: View
    ) {
        // Takes the page now shown, which may differ from startUrl after navigation.
        val url = binding.webView.getUrl()

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        intent.let {
            // The dialog is dismissed before the activity starts so it doesn't remain over the
            // fragment on return.
            dialog.dismiss()
            nav.startActivity(it)
        }
    }

    companion object {
    }
}
