/*
 * Shows a paged episode feed driven by PlayListViewModel. Pull-to-refresh calls loadData(true) and
 * load-more calls loadData(false). Play start and stop are reported to the view model, and each
 * non-empty UI state batch is pushed into the episode view. The isInitSHow argument sets the third
 * flag given to show, and onPause and onResume mark the view as in the background or not.
 */
package app.home

import android.os.Bundle
import app.model.EpisodeList
import app.model.EpisodeVideoInfo
import com.example.shortplay.ui.view.videopisode.view.AUIVideoEpisodeListView.OnInteractiveEventListener
import com.example.shortplay.ui.view.videopisode.view.AUIVideoEpisodeListView.OnRefreshListener
import app.ui.launchInScope
import app.ui.runIfLoggedIn
import com.example.shortplay.databinding.FragmentFindBinding
import app.viewmodel.PlayListViewModel

class FindFragment : BaseVmFragment<FragmentFindBinding,PlayListViewModel>() {
    companion object {
        /**
         * The key "isInitSHow" must match the one read in setupViews. When arguments or the key
         * are missing, that read falls back to false.
         */
        fun newInstance(isInitSHow:Boolean):FindFragment = FindFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isInitSHow",isInitSHow)
            }
        }
    }
    override fun setupViews(savedInstanceState: Bundle?) {
        binding.auiEpisodeView.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadData(true)
            }

            override fun onLoadMore() {
                viewModel.loadData(false)
            }
        })

        binding.auiEpisodeView.setOnInteractiveEventListener(object: OnInteractiveEventListener {
            override fun onClick() {

            }

            override fun onSelected(item:EpisodeVideoInfo) {

            }

            override fun onPlayStart(item: EpisodeVideoInfo, isLiked: Boolean) {
                // Runs only when the user is logged in. The like state is sent as 1 for liked and
                // 0 otherwise, and onPlayStop reports it the same way.
                requireContext().runIfLoggedIn { viewModel. recordStart(item.id, if(isLiked) 1 else 0 ) }
            }

            override fun onPlayStop(item: EpisodeVideoInfo, isLiked: Boolean) {
                requireContext().runIfLoggedIn { viewModel. recordStop(item.id, if(isLiked) 1 else 0 ) }
            }
        })
        // 获取传递的参数
        var isInit=arguments?.getBoolean("isInitSHow")?:false;
        // The third argument is the negation of the flag, so a fragment created without
        // newInstance passes true.
        binding.auiEpisodeView.show(0, 0, !isInit)
        launchInScope (this){
            viewModel.getUiState().collect {
                if (it.data.isNotEmpty()) {
                    binding.auiEpisodeView.setData(EpisodeList().apply { episodes=it.data }, it.isRefresh)
                }
            }
        }
        viewModel.loadData()
    }


    override fun onPause() {
        super.onPause()
        binding.auiEpisodeView.setOnBackground(true)
    }

    override fun onResume() {
        super.onResume()
        binding.auiEpisodeView.setOnBackground(false)
    }
}
