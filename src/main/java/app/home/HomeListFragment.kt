/*
 * Hosts the home feed: a two-span grid fed by HomeAdapter, with pull-to-refresh and load-more
 * wired to HomeViewModel.loadPage. The collectors start at the end of setupViews, after the
 * adapter and refresh layout they write to are configured. From then on, items submits each new
 * list, loading stops the hot block's rotation, and uiState closes the refresh and load-more
 * gestures. Adapter clicks call back into the fragment, which either asks the view model for new
 * chasing items or opens MvDetailsActivity with the clicked id and title.
 */
package app.home

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.ListItemAnimator
import app.ui.dp
import app.ui.launchInScope
import app.viewmodel.HomeViewModel
import com.example.shortplay.databinding.FragmentHomeListBinding
import com.example.shortplay.model.local.model.HomeOneModel
import com.example.shortplay.ui.activity.MvDetailsActivity
import kotlinx.coroutines.flow.FlowCollector

class HomeListFragment :
    BaseVmFragment<FragmentHomeListBinding, HomeViewModel>() {
    /**
     * Created with the fragment, not its view, so it exists before setupViews runs; its two
     * lambdas route the hot refresh and item clicks to this fragment.
     */
    val adapter = HomeAdapter(
        changeHot = { requestHotRefresh() },
        callBacks = { id, title -> openMvDetail(id, title) }
    )

    companion object {
        // Passes type through the arguments Bundle under "type", because arguments survive when
        // the system recreates the fragment with its no-argument constructor.
        fun newInstance(type: String): HomeListFragment {
            val fragment = HomeListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun setupViews(savedInstanceState: Bundle?) {
        // Two spans: cards take one each and sit in pairs, while banner and hot rows fill a whole
        // row.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Types 0 and 1 take the span from layoutManager.spanCount, and every other item
                    // takes one span. Positions index the list the adapter shows, which lags a new
                    // list of viewModel.items until its diff is done.
                    return if (adapter.currentList[position].type == 0 ||
                        adapter.currentList[position].type == 1){
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        )
        binding.rv.apply {
            this.layoutManager = layoutManager
            // An 8dp bottom padding with clipToPadding off lets the last row scroll into the
            // padding instead of being clipped by it.
            setPadding(0, 0, 0, 8.dp.toInt())
            clipToPadding = false
            itemAnimator = ListItemAnimator()
            this.adapter = this@HomeListFragment.adapter
            addItemDecoration(SpacingDecoration())
        }

        binding.sr.apply {
            // loadPage(true) is the refresh path and loadPage(false) the next-page path; their
            // results come back through the uiState and items flows.
            setOnRefreshListener {
                viewModel.loadPage(true)

            }
            setOnLoadMoreListener {
                viewModel.loadPage(false)
            }
        }

        // Each collector runs in its own coroutine, so a flow that never completes does not hold
        // up the other two.
        launchInScope {
            viewModel.loading.collect(HotRefreshCollector(this@HomeListFragment))
        }

        launchInScope {
            viewModel.items.collect(HomeListCollector(this@HomeListFragment))
        }

        launchInScope {
            viewModel.uiState.collect(LoadStateCollector(this@HomeListFragment))
        }
    }

    /**
     * Only requests new chasing items; the rotation started by the click is stopped by
     * HotRefreshCollector.
     */
    private fun requestHotRefresh() {
        viewModel.loadChasing()


    }



    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Fixed at 2 to match the GridLayoutManager, so changing the span count there needs
            // the same change here.
            val spanCount = 2
            // A view being removed can return NO_POSITION (-1), which fails the check below and
            // gets no offsets.
            val position = parent.getChildAdapterPosition(view)
            // Positions 0 and 1 get no offsets at all. Position 2 gets 15dp left and 5dp right,
            // position 3 gets 5dp left and 15dp right, and both get 12dp on top.
            if (position > spanCount - 1) {
                // From position 2 on, even positions go left and odd positions go right
                if (position % spanCount == 0) {
                    outRect.left = 15.dp.toInt()
                    outRect.right = 5.dp.toInt()
                } else {
                    outRect.left = 5.dp.toInt()
                    outRect.right = 15.dp.toInt()
                }

                outRect.top = 12.dp.toInt()
            }
        }
    }

    private fun openMvDetail(id: Int, title: String) {
        MvDetailsActivity.start(requireContext(), id, title)

    }


    /**
     * Stops the change-button rotation each time loading emits true; a false emission leaves it
     * running.
     */
    class HotRefreshCollector(private val fragment: HomeListFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.adapter.cancelAnimation()
            }
        }
    }

    class HomeListCollector(private val fragment: HomeListFragment) : FlowCollector<List<HomeOneModel>> {
        override suspend fun emit(value: List<HomeOneModel>) {
            // submitList compares the new list with the shown one through HomeAdapter's DiffUtil
            // callback, and submitting the same list instance again does nothing.
            fragment.adapter.submitList(value)
        }
    }

    class LoadStateCollector(private val fragment: HomeListFragment) : FlowCollector<HomeViewModel.UiSate> {
        override suspend fun emit(value: HomeViewModel.UiSate) {
            // isRefresh and isLoadMore are checked separately, so an emission with both set closes
            // both gestures.
            if (value.isRefresh) {
                fragment.binding.sr.finishRefresh()
            }
            if (value.isLoadMore) {
                // When enableLoadMore is false, the footer is finished as having no more data
                // rather than with a plain finish.
                if (!value.enableLoadMore) {
                    fragment.binding.sr.finishLoadMoreWithNoMoreData()
                } else {
                    fragment.binding.sr.finishLoadMore()
                }
            }
            // setEnableLoadMore gets enableLoadMore on every emission. The branch above runs only when
            // isLoadMore is true.
            fragment.binding.sr.setEnableLoadMore(value.enableLoadMore)
        }
    }
}
