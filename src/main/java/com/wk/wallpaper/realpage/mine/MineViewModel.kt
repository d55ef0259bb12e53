/*
 * Loads the user's VIP details for the mine page into LiveData and, separately, stores
 * exchange-membership state in ConfigFlags. loadVipMsg posts null when not logged in or when the
 * request fails, so observers must treat null as "no VIP data". A non-null success is posted and
 * then reported to Analytics.
 */
package com.wk.wallpaper.realpage.mine

import androidx.lifecycle.MutableLiveData
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.telravik.tool.network.response.IResponse
import com.tools.base.viewmodel.ExchangeVipMsg
import com.tools.base.viewmodel.HuaHuaVipMsg
import unnamed.ConfigFlags
import unnamed.GuideTracker
import unnamed.Analytics
import unnamed.LoginState
import unnamed.ResourceKeys
import unnamed.VipRequests

class MineViewModel : AbstractViewModel() {

    var vipMsgLiveData = MutableLiveData<HuaHuaVipMsg>()

    fun loadVipMsg() {
        if (!LoginState.isLoggedIn()) {
            vipMsgLiveData.postValue(null)
            return
        }
        VipRequests.requestVipMsg(object : IResponse<HuaHuaVipMsg> {
            override fun onFailure(code: String?, msg: String?) {
                vipMsgLiveData.postValue(null)
            }

            override fun onSuccess(it: HuaHuaVipMsg?) {
                // A null success body posts nothing, so the previous LiveData value stays, unlike
                // onFailure, which clears it.
                it?.let {
                    vipMsgLiveData.postValue(it)
                    Analytics.track(
                        ResourceKeys.decode(""),
                        ResourceKeys.decode(if (ConfigFlags.isEnabled()) "" else "")
                    )
                }
            }
        })
    }

    fun loadExchangeVipMsg() {
        if (LoginState.isLoggedIn()) {
            return
        }

        VipRequests.requestExchangeVipMsg(ExchangeVipCallback())
    }

    class ExchangeVipCallback : IResponse<ExchangeVipMsg> {
        /**
         * A failed request leaves the stored exchange flags unchanged.
         */
        override fun onFailure(code: String?, msg: String?) {
        }

        override fun onSuccess(msg: ExchangeVipMsg) {
            // Both values are written before the member check, so a non-member reply also
            // overwrites earlier stored state.
            ConfigFlags.setExchangeMember(msg.isExchangeMember())
            ConfigFlags.setValidEndTime(msg.getValidEndTime())

            if (msg.isExchangeMember()) {
                GuideTracker.save(ResourceKeys.decode(""), 1)
            }
        }
    }
}
