/*
 * Builds the home screen list from three remote sources and exposes it, with refresh and load-more
 * flags, as state flows. Construction fetches the banner and chasing rows in parallel, appends
 * them as type 0 and type 1 rows, then loads the first page of type 2 rows even if that fetch
 * fails. loadPage appends or replaces the type 2 rows, and loadChasing re-fetches the chasing row
 * using the ids it already holds.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.account.RemoteRepository
import app.core.ErrorHandler
import app.ui.launchInScopeWithHandler
import com.example.shortplay.model.local.model.HomeOneModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HomeViewModel : ViewModel() {
    data class UiSate(val isRefresh: Boolean = false, val isLoadMore: Boolean = false, val enableLoadMore: Boolean = true)

    private val _items = MutableStateFlow<List<HomeOneModel>>(emptyList())
    val items: MutableStateFlow<List<HomeOneModel>> = _items
    private val _uiState = MutableStateFlow(UiSate())
    val uiState: MutableStateFlow<UiSate> = _uiState
    private val _loading = MutableStateFlow(false)
    val loading: MutableStateFlow<Boolean> = _loading
    /**
     * Last page loaded successfully; loadPage sets it only after the fetch returns, so a failed
     * load-more asks for the same page again next time.
     */
    private var page = 1

    init {
        launchInScopeWithHandler(block = {
            val bannersJob = async { RemoteRepository.fetchAll().data }
            val chasingJob = async { RemoteRepository.fetchByName().data }
            val banners = bannersJob.await()
            val chasing = chasingJob.await()
            val bannerRow = if (banners.isNotEmpty()) HomeOneModel(0, banners, null) else null
            val chasingRow = if (chasing.isNotEmpty()) HomeOneModel(1, null, chasing) else null
            val list = _items.value.toMutableList()
            if (bannerRow != null) list.add(bannerRow)
            if (chasingRow != null) list.add(chasingRow)
            _items.update { list }
            loadPage(true)
        }, onError = {
            loadPage(true)
        })
    }

    fun loadChasing() {
        launchInScopeWithHandler(block = {
            _loading.update { false }
            var ids = ""
            _items.value.firstOrNull { it.type == 1 }?.chasing?.forEach {
                // For chasing ids 3 and 7 this builds "3,7,", which the next step trims to "3,7".
                ids += "${it.id},"
            }
            // drop the trailing comma
            ids = ids.replace(Regex(",\\Z"), "")
            val models = RemoteRepository.fetchByIds(ids).data
            if (models.isNotEmpty()) {
                val list = _items.value.toMutableList()
                val model = list.firstOrNull { it.type == 1 }?.copy(chasing = models)
                if (model != null) {
                    // Swaps the first type 1 row in place, so the chasing row keeps its position
                    // above the paged rows.
                    list[list.indexOf(list.firstOrNull { it.type == 1 })] = model
                }
                _items.update { list.toList() }
            }
        }, onError = {
            ErrorHandler.handle(it)
            _loading.update { true }
        })
    }

    fun loadPage(refresh: Boolean = true) {
        launchInScopeWithHandler(block = {
            val next = if (refresh) 1 else page + 1
            _uiState.update { it.copy(isRefresh = refresh, isLoadMore = !refresh) }
            val resp = RemoteRepository.fetchRangeById(page = next)
            page = next
            val list = resp.data.map { HomeOneModel(2, null, null, it) }
            if (page == 1) {
                // On the first page the type 0 and type 1 header rows are kept and every earlier
                // type 2 row is replaced.
                _items.update { _items.value.filter { it.type == 0 || it.type == 1 } + list }
            } else {
                // Later pages are appended; load more stays enabled only when a page brings at
                // least 10 rows, so a page of 7 turns it off.
                _items.update { it + list }
            }
            _uiState.update { it.copy(isRefresh = false, isLoadMore = false, enableLoadMore = list.size >= 10) }
        }, onError = {
            ErrorHandler.handle(it)
            _uiState.update { it.copy(isRefresh = false, isLoadMore = false) }
        })
    }
}
