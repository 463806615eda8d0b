/*
 * Row for paging load progress, inflated without attaching to the parent because RecyclerView
 * attaches it itself; bind shows it only while loading and hides it for NotLoading and Error.
 */
package com.sylaria.mobile.engagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

class LoadStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        LayoutResourceIds.loadStateItem,
        parent,
        false
    )
) {
    fun bind(loadState: LoadState) {
        itemView.isVisible = loadState is LoadState.Loading
    }
}
