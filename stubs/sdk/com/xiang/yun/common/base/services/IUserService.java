// Stand-in for the XY SDK's user service (proprietary SDK, served by no registry): an ARouter provider
// whose WeChat user info is null, i.e. not signed in.
package com.xiang.yun.common.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserService extends IProvider {
    WxUserInfo getWxUserInfo();

    class WxUserInfo {
        public long ctime;
    }

    /** The SDK's service as the app gets it: signed out. */
    class SignedOut implements IUserService {
        @Override
        public WxUserInfo getWxUserInfo() {
            return null;
        }

        @Override
        public void init(Context context) {
        }
    }
}
