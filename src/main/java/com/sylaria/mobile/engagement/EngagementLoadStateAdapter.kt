/*
 * Shows a paging load-state row, creating a LoadStateViewHolder for it and letting the holder's
 * bind decide from the state whether it is visible.
 */
package com.sylaria.mobile.engagement

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class EngagementLoadStateAdapter : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadStateViewHolder(parent)
}
