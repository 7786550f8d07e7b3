/*
 * Callbacks that the address list adapter uses to hand delete and select taps back to its host.
 */
package com.lorlador.kuaixiushifu.ui.address

import com.lorlador.kuaixiushifu.model.AddressModel

interface OnAddressManageClickListener {
    fun onDeleteAddressClick(data: AddressModel)
    fun onSelectAddress(data: AddressModel)
}
