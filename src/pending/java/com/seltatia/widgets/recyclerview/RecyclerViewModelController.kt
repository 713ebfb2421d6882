/*
 * Owns a ViewModelAdapter and attaches it to the given RecyclerView at construction when one is
 * passed. Every list operation is delegated to that adapter, so callers change rows through this
 * controller.
 */
package com.seltatia.widgets.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

open abstract class RecyclerViewModelController(context: Context, private val recyclerView: RecyclerView?) {
    private var adapter: ViewModelAdapter = ViewModelAdapter(context)

    init {
        // A null RecyclerView leaves the adapter detached, but list operations still work on it.
        recyclerView?.adapter = adapter
    }

    /**
     * The cast is unchecked, so a wrong T fails only where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel<*>> getViewModels(): List<T> = adapter.viewModels as List<T>

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel<*>> getViewModel(position: Int): T = adapter.viewModels[position] as T

    fun <T : BaseViewModel<*>> addViewModel(viewModel: T) {
        adapter.add(viewModel)
    }

    fun <T : BaseViewModel<*>> insertViewModel(position: Int, viewModel: T) {
        adapter.insert(position, viewModel)
    }

    fun <T : BaseViewModel<*>> addViewModels(viewModelList: List<T>) {
        adapter.addAll(viewModelList)
    }

    fun clearViewModels() {
        adapter.clear()
    }

    fun removeViewModel(position: Int) {
        adapter.remove(position)
    }

    fun removeViewModelRange(positionStart: Int, itemCount: Int) {
        adapter.removeRange(positionStart, itemCount)
    }

    fun setEnabled(enabled: Boolean) {
        adapter.enabled = enabled
    }

    open fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Needs a non-null RecyclerView; otherwise the !! throws NullPointerException.
     */
    open fun scrollToPosition(position: Int) {
        recyclerView!!.scrollToPosition(position)
    }

    fun getAdapter(): ViewModelAdapter = adapter

    fun getItemCount(): Int = adapter.itemCount
}
