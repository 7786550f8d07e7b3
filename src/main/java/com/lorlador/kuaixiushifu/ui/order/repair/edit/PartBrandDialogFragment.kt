/*
 * Shows a right-anchored dialog that lists part brands in a three-column grid, lets the user
 * narrow the list by typing, and reports the tapped brand through callback. The caller passes the
 * current brand and the full list through the two-argument constructor. initEventAndData hands the
 * current brand to the adapter and then shows the whole list. Each text change re-filters that
 * same full list. Refresh and load-more are off and loadData is empty, so the list comes only from
 * the caller.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window

import androidx.recyclerview.widget.GridLayoutManager

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseDialogListFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.databinding.DlPartBrandBinding
import com.lorlador.kuaixiushifu.model.PartBrandModel
import com.lorlador.kuaixiushifu.util.decoration.GridDecoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class PartBrandDialogFragment :
    BaseDialogListFragment<DlPartBrandBinding, EditRepairOrderPartsViewModel, PartBrandAdapter> {

    constructor() : super()

    constructor(brandModel: PartBrandModel?, dataList: List<PartBrandModel>) : this() {
        // Both fields are set only here, so an instance made with the no-arg constructor keeps
        // them null and updateData then receives null.
        this.parkBrandModel = brandModel
        this.dataList = dataList
    }

    var callback: ((PartBrandModel?) -> Unit)? = null

    private var dataList: List<PartBrandModel>? = null
    private var parkBrandModel: PartBrandModel? = null

    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    override fun bindAdapter(): PartBrandAdapter {
        var adapter = PartBrandAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<PartBrandModel> {
            override fun onItemClick(view: View?, data: PartBrandModel, position: Int) {
                // Tapping the brand that is already chosen does nothing and leaves the dialog
                // open. With no current brand, parkBrandModel?.id is null, so any item with a
                // non-null id is accepted.
                if (parkBrandModel?.id != data.id) {
                    callback?.invoke(data)
                    dismiss()
                }
            }
        })
        return adapter
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(GridLayoutManager(context, 3))
        refreshLayout.addItemDecoration(GridDecoration(3, 4f))
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        mAdapter.currentParkBrandModel = parkBrandModel
        updateData(dataList, 1)
    }

    override fun loadData() {
    }

    override fun observeLiveData() {
    }

    /**
     * density * 320f + 0.5f rounds to the nearest pixel: at density 2.75 the sum is 880.5, which
     * toInt truncates to 880.
     */
    override fun setWindow(window: Window) {
        // 320dp wide, converted to pixels
        setWindowParam(
            window,
            (App.getContext().resources.displayMetrics.density * 320f + 0.5f).toInt(),
            -1,
            Gravity.RIGHT,
            0.4f,
            true
        )
    }

    override fun onViewClick() {
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    updateData(dataList, 1)
                    viewBinding.tvSearchHint.visibility = View.VISIBLE
                } else {
                    viewBinding.tvSearchHint.visibility = View.GONE
                    // This filters the full dataList every time, not the last result, using a
                    // case-sensitive substring match.
                    updateData(dataList?.filter { it.brandName.contains(s) }, 1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
