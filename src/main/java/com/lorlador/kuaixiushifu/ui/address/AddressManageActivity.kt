/*
 * Shows the user's addresses in a paged, refreshable list where each entry can be deleted. When
 * the activity is opened with the "isSelect" extra, tapping an address instead returns it to the
 * caller as the activity result. Deletes go from the adapter's listener to the view model, and the
 * view model's success LiveData removes that row. The list reloads when its last row is removed or
 * when an AddAddressEvent arrives over EventBus after an address is added elsewhere.
 */
package com.lorlador.kuaixiushifu.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListActivity
import com.lorlador.kuaixiushifu.databinding.ActAddressManageBinding
import com.lorlador.kuaixiushifu.model.AddAddressEvent
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressManageActivity :
    BaseListActivity<ActAddressManageBinding, AddressManageViewModel, AddressAdapter>() {
    private var isSelectAddress: Boolean = false
    override fun bindAdapter(): AddressAdapter {
        return AddressAdapter(object : OnAddressManageClickListener {
            override fun onDeleteAddressClick(data: AddressModel) {
                viewModel.deleteAddress(data)
            }

            override fun onSelectAddress(data: AddressModel) {
                setResult(Activity.RESULT_OK,Intent().apply {
                    // AddressModel must implement Serializable, or this cast throws
                    // ClassCastException.
                    putExtra("address",data as Serializable)
                })
                finish()
            }
        },isSelectAddress)
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.layoutManager = LinearLayoutManager(refreshLayout.context)
        refreshLayout.addItemDecoration(
            VerticalDecoration(15f,7.5f,15f,15f)
        )
    }

    override fun loadData() {
        // page is inherited from BaseListActivity, so which page is fetched depends on that
        // class's paging state.
        viewModel.getAddressList(page)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // This is read before super.initEventAndData, because bindAdapter passes the flag to the
        // adapter by value and it must already be set when the adapter is created.
        isSelectAddress = intent.getBooleanExtra("isSelect",false)
        super.initEventAndData(savedInstanceState)
        refresh(true)
    }
    override fun onViewClick() {
        viewBinding.ivAddAddress.clickNoRepeat {
            startActivity(Intent(this, AddAddressActivity::class.java))
        }
    }

    override fun observeLiveData() {
        viewModel.addressListLiveData.observe(this){
            updateData(it)
        }
        viewModel.deleteAddressSuccessLiveData.observe(this){
            mAdapter.remove(it)
            // Removing the last visible row leaves an empty list, so a reload is requested to
            // fetch any further pages or show the empty state.
            if (mAdapter.dataCount == 0){
                refresh(false)
            }
        }
    }

    /**
     * This runs on the main thread, and it is delivered only because registerEventBus returns
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddAddressEvent) {
        refresh(false)
    }

    override fun registerEventBus(): Boolean {
        return true
    }
}
