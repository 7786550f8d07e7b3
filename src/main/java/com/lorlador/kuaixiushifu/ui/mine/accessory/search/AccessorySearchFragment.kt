/*
 * Runs a keyword search over accessories and shows the matches in a refreshable list. A query can
 * come from the keyboard's search action, the search button or a tapped history tag, and every one
 * of these goes through search. search stores the keyword, hides the keyboard, shows the result
 * list, asks the view model for matches and records the keyword as history. searchKeyword is the
 * state these methods share: it lets loadData repeat the last query on refresh, and until it is
 * set a refresh loads nothing. Clearing the text field empties and hides the results again.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.cache.SearchCache
import com.lorlador.kuaixiushifu.databinding.FragmentSearchAccessoryBinding
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryStoreAdapter
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryViewModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryDetailFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.Vertical2Decoration
import com.lorlador.kuaixiushifu.util.ext.inputMethodManager
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 配件页面的搜索页面
 */
class AccessorySearchFragment : BaseListFragment<FragmentSearchAccessoryBinding,AccessoryViewModel,AccessoryStoreAdapter>() {

    /**
     * Stays empty until the first search, and loadData checks it to decide whether a refresh has
     * anything to query.
     */
    private var searchKeyword = ""
    private val historyTagAdapter : AccessorySearchHistoryTagAdapter by lazy {
        // A tapped tag puts its label in the field with the cursor at the end, then runs the same
        // search as typed input. Empty labels are ignored.
        AccessorySearchHistoryTagAdapter {
            if (it.isNotEmpty()) {
                with(viewBinding.etSearch) {
                    setText(it)
                    setSelection(it.length)
                }
                search(it)
            }
        }
    }

    override fun bindAdapter(): AccessoryStoreAdapter {
        return AccessoryStoreAdapter().apply {
            setOnItemClickListener(object : OnItemClickListener<AccessoryModel> {
                override fun onItemClick(view: View?, data: AccessoryModel, position: Int) {
                    // Opens the detail screen in a RouterActivity and passes the tapped item's id.
                    RouterActivity.start(context, AccessoryDetailFragment::class.java,data.id)
                }
            })
        }
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)

        viewBinding.flowHistory.let {
            it.adapter = historyTagAdapter
            // History is read in a coroutine and handed to the tag adapter afterwards, so the tag
            // area can be empty at first and fill in once the cache returns.
            lifecycleScope.launch {
                val searchHistoryList = SearchCache.getSearchHistoryList()
                withContext(Dispatchers.Main) {
                    with(historyTagAdapter) {
                        list = searchHistoryList
                        notifyDataSetChanged()
                    }
                }
            }
        }


    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        with(refreshLayout) {
            addItemDecoration(Vertical2Decoration(2f, 0f, 0f, 0f, 0f))
            layoutManager= LinearLayoutManager(context)
        }
    }

    /**
     * Results are not paged, so load-more is off.
     */
    override fun isCanLoadMore(): Boolean = false

    /**
     * On refresh this repeats the last submitted keyword; before any search it does nothing.
     */
    override fun loadData() {
        if (searchKeyword.isNotEmpty()) {
            search(searchKeyword)
        }
    }



    override fun observeLiveData() {

    }

    fun search(keyword : String){
        searchKeyword = keyword
        inputMethodManager.hideSoftInputFromWindow(viewBinding.etSearch.windowToken,0)
        // The loading state is shown only when the list was hidden, as on the first search or
        // after clearing. A new search over visible results leaves them on screen until the
        // callback fires.
        if (viewBinding.refreshLayout.visibility != View.VISIBLE) {
            // 3: loading state
            refreshLayout.setMultiStateView(3)
        }
        viewBinding.refreshLayout.visibility= View.VISIBLE
        viewModel.searchAccessoryList(keyword){
            updateData(it,0)
        }

        // The list returned by saving becomes the tag list directly, so the new keyword shows
        // without reading the cache again.
        historyTagAdapter.list = SearchCache.saveSearchHistory(keyword)
        historyTagAdapter.notifyDataSetChanged()
    }

    override fun showEmptyView() {
        showEmptyView(R.mipmap.empty_search,R.string.no_keyword_search)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refresh(true)
    }

    override fun onViewClick() {
        with(viewBinding) {
            etSearch.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Emptying the field, whether by typing or with the clear icon, drops the old
                    // results and hides the list. The next search therefore enters the loading
                    // state again.
                    if (s.isNullOrEmpty()) {
                        (mAdapter as AccessoryStoreAdapter).clear()
                        refreshLayout.visibility= View.GONE
                        ivClearText.visibility= View.GONE
                        ivSearchHint.visibility= View.VISIBLE
                    } else {
                        ivClearText.visibility= View.VISIBLE
                        ivSearchHint.visibility= View.GONE
                    }
                }
                override fun afterTextChanged(s: Editable?) {

                }

            })
            // Only the IME search action with non-blank trimmed text starts a search. Returning
            // false leaves the event to default handling.
            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = etSearch.text.toString().trim()
                    if (!TextUtils.isEmpty(keyword)){
                        search(keyword)
                    }

                }
                false
            }

            ivClearText.clickNoRepeat {
                // Setting empty text goes through the watcher above, which clears the results.
                etSearch.setText("")
            }
            ivClearHistory.clickNoRepeat {
                // The cache and the adapter are cleared separately, and the adapter gets a new
                // empty list instead of reloading.
                SearchCache.clearSearchHistory()
                historyTagAdapter.list = ArrayList()
                historyTagAdapter.notifyDataSetChanged()
            }

            tvSearchText.clickNoRepeat {
                val searchText = etSearch.text.toString().trim()
                if (!TextUtils.isEmpty(searchText)){
                    search(searchText)
                }
            }

            ivBack.clickNoRepeat {
                // Back closes the whole host activity, not only this fragment.
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden as the view is torn down so it is not left open over the next
        // screen.
        inputMethodManager.hideSoftInputFromWindow(viewBinding.etSearch.windowToken,0)
    }
}
