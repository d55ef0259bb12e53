/*
 * Base activity that builds a view binding, shows its root, then runs the subclass hooks in a
 * fixed order.
 */
package com.telravik.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of the app's screens: injects the router's extras, shows the binding's root, then calls
 * [initView] before [initData].
 */
abstract class AbstractActivity<B : ViewBinding> : FragmentActivity() {

    protected lateinit var mBinding: B

    protected val binding: B
        get() = mBinding

    abstract fun createBinding(inflater: LayoutInflater): B

    open fun initView() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the binding and the hooks, so routed extras are already in their
        // fields when initView and initData read them.
        ARouter.getInstance().inject(this)
        mBinding = createBinding(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
    }
}
