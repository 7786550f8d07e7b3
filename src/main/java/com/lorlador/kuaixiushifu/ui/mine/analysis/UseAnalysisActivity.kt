/*
 * Shows the accessory analysis list. It attaches the adapter to the RecyclerView, starts the only
 * load from initEventAndData, and pushes every new value of the view model's list into the
 * adapter.
 */
package com.lorlador.kuaixiushifu.ui.mine.analysis

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActUseAnalysisBinding

class UseAnalysisActivity  : BaseActivity<ActUseAnalysisBinding, AccessoryAnalysisViewModel>() {


    private val mAdapter: AnalysisAdapter by lazy {
        AnalysisAdapter()
    }

    override fun observeLiveData() {
        viewModel.listLiveData.observe(this, Observer {
            // After a failed load this is null, and it is passed to setData as is.
            mAdapter.setData(it)
        })
    }

    override fun onViewClick() {
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        viewModel.getData()
    }
}
