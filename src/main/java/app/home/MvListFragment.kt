/*
 * Shows one category's MVs in a three-column grid with pull-to-refresh and load-more. Both
 * gestures call loadPage with the categoryId argument, passing true for refresh. ListCollector
 * renders the items flow and StateCollector closes the refresh indicators from uiState. The first
 * onResume starts an automatic refresh, which loads the first page.
 */
package app.home

import android.os.Bundle
import app.viewmodel.PagedListViewModel
import com.example.shortplay.databinding.LayoutRefreshListBinding
import com.example.shortplay.model.local.model.MvModel
import com.example.shortplay.ui.activity.MvDetailsActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.dp
import app.ui.launchInScope

/** 网格列表 */
class MvListFragment : BaseVmFragment<LayoutRefreshListBinding, PagedListViewModel>() {
    /**
     * Public because ListCollector submits lists to it. Tapping an item opens MvDetailsActivity
     * with its id and title.
     */
    val adapter=HotAdapter{
        openDetails(it)
    }
    private var firstResume = true
    companion object {
        fun newInstance(type: String,categoryId:Int): MvListFragment = MvListFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putInt("categoryId", categoryId)
            }
        }
    }

    private fun openDetails(item: MvModel) {
        MvDetailsActivity.start(requireContext(), item.id, item.title)
    }

    private fun onLoadMore(categoryId:Int,refreshLayout: RefreshLayout) {
        // The second argument is true for refresh and false for load-more.
        viewModel.loadPage(categoryId,false)
    }

    private fun onRefresh(categoryId:Int,refreshLayout: RefreshLayout) {
        viewModel.loadPage(categoryId,true)
    }


    override fun setupViews(savedInstanceState: Bundle?) {
        // Falls back to 0 when the arguments or the key are missing.
        val categoryId=arguments?.getInt("categoryId")?:0
        binding.rv.apply {
            // With clipToPadding off, rows scroll through the 10dp top padding instead of being
            // cut off at it.
            clipToPadding = false
            setPadding(10.dp.toInt(), 10.dp.toInt(), 10.dp.toInt(), 0)
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter=this@MvListFragment.adapter
            addItemDecoration(SpacingDecoration())
        }
        binding.sr.apply {
            setOnLoadMoreListener { onLoadMore(categoryId,it) }
            setOnRefreshListener {  onRefresh(categoryId,it) }
        }
        launchInScope(this) {
            viewModel.items.collect(ListCollector(this@MvListFragment))
        }
        launchInScope (this) {
            viewModel.uiState.collect(StateCollector(this@MvListFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume triggers autoRefresh, so returning to the page does not reload it.
        if(firstResume){
            firstResume=false
            binding.sr.autoRefresh()
        }
    }
}
