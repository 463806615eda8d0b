/*
 * Wraps an ActionBarBinding row for a RecyclerView and swaps its action button for a progress bar
 * while loading.
 */
package com.sylaria.mobile.engagement.context

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.engagement.binding.ActionBarBinding

class LoadingViewHolder(private val viewBinding: ActionBarBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    val binding: ActionBarBinding
        get() = viewBinding
    
    /**
     * Both views toggle between VISIBLE and INVISIBLE rather than GONE, so each keeps its space
     * and the row's layout does not shift.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            viewBinding.actionButton.visibility = View.INVISIBLE
            viewBinding.progressBar.visibility = View.VISIBLE
        } else {
            viewBinding.actionButton.visibility = View.VISIBLE
            viewBinding.progressBar.visibility = View.INVISIBLE
        }
    }
}
