/*
 * Base fragment that inflates a view binding as its view, then runs initView and initData;
 * initData runs either at once or on the first onResume.
 */
package com.telravik.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's pages: [initView] runs once the view exists; [initData] follows it at once,
 * or on the first resume when the page loads lazily ([isLazyLoad], the default).
 */
abstract class AbstractFragment<B : ViewBinding> : Fragment() {

    protected lateinit var mBinding: B

    protected val binding: B
        get() = mBinding

    private var dataLoaded = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    open fun initView() {}

    open fun initData() {}

    open fun isLazyLoad(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This flag is reset for every new view, so a view recreated from the back stack runs
        // initData again. For a lazy page it is false here and onResume loads once; for an eager
        // page it is true and onResume skips.
        dataLoaded = !isLazyLoad()
        initView()
        if (dataLoaded) initData()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }
}
