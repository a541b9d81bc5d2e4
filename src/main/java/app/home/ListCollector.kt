/*
 * Receives the MV list stream for MvListFragment. It shows the empty placeholder when the list is
 * empty and hands every list to the fragment's adapter.
 */
package app.home

import android.view.View
import com.example.shortplay.model.local.model.MvModel
import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: MvListFragment) : FlowCollector<List<MvModel>> {
    override suspend fun emit(items: List<MvModel>) {
        fragment.binding.llEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        fragment.adapter.submitList(items)
    }
}
