/*
 * Shows a right-anchored dialog that lists part series in a three-column grid, with typed
 * filtering, and reports the tapped series through callback. It reuses the brand dialog's binding
 * and replaces its title. The caller supplies the current series and the full list through the
 * two-argument constructor. initEventAndData marks that series in PartSeriesAdapter and then shows
 * the whole list. Refresh, load-more and loadData are off or empty, so no data is fetched here.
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
import com.lorlador.kuaixiushifu.model.PartSeriesModel
import com.lorlador.kuaixiushifu.util.decoration.GridDecoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class PartSeriesDialogFragment :
    BaseDialogListFragment<DlPartBrandBinding, EditRepairOrderPartsViewModel, PartSeriesAdapter> {

    constructor() : super()

    constructor(seriesModel: PartSeriesModel?, dataList: List<PartSeriesModel>) : this() {
        // Both fields are set only here. An instance built with the no-arg constructor keeps them
        // null, so updateData is given null.
        this.parkModel = seriesModel
        this.dataList = dataList
    }

    var callback: ((PartSeriesModel?) -> Unit)? = null

    private var dataList: List<PartSeriesModel>? = null
    private var parkModel: PartSeriesModel? = null

    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    override fun bindAdapter(): PartSeriesAdapter {
        var adapter = PartSeriesAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<PartSeriesModel> {
            override fun onItemClick(view: View?, data: PartSeriesModel, position: Int) {
                // Re-tapping the current series keeps the dialog open. When no series was passed,
                // parkModel?.id is null, so any item with a non-null id is accepted.
                if (parkModel?.id != data.id) {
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
        // This runs after super.initEventAndData, so it overrides whatever title the shared layout
        // shows.
        viewBinding.tvTitle.text = "型号"
        mAdapter.currentModel = parkModel
        updateData(dataList, 1)
    }

    override fun loadData() {
    }

    override fun observeLiveData() {
    }

    /**
     * At density 2.0 the width is 2.0 * 320 + 0.5 = 640.5, which toInt truncates to 640 pixels.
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
                // An empty query restores the full list and shows the hint again. A non-empty
                // query hides the hint and keeps only series whose seriesName contains the text,
                // case-sensitively, always starting from the full dataList.
                if (s == null || s.isEmpty()) {
                    updateData(dataList, 1)
                    viewBinding.tvSearchHint.visibility = View.VISIBLE
                } else {
                    viewBinding.tvSearchHint.visibility = View.GONE
                    updateData(dataList?.filter { it.seriesName.contains(s) }, 1)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
