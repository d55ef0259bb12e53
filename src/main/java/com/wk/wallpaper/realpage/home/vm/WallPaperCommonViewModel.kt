/*
 * Fetches one page of a category's wallpapers per call and publishes it through LiveData. A call
 * returns at once, and the answer arrives later in the callback, which is the only place the
 * counter and the list change. Screens observe the list and read the counter to decide what to ask
 * for next.
 */
package com.wk.wallpaper.realpage.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.telravik.tool.network.NetClient
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean

/**
 * A category's wallpapers, a page at a time (offset/size) from the backend. The page number is the
 * one the next answer fills: a caller sets 1 before a fresh first page; each answer moves it on by one.
 * A failed request delivers null.
 */
class WallPaperCommonViewModel : ViewModel() {
    /**
     * Holds only the latest answer: each page replaces the value before it, and observers see null
     * after a failure.
     */
    private val listData = MutableLiveData<List<RecordsBean>?>()
    private var pageNumber = 1

    fun getPageNumber(): Int = pageNumber

    fun setPageNumber(page: Int) {
        pageNumber = page
    }

    fun getWallpaperListData(): LiveData<List<RecordsBean>?> = listData

    fun wallPaperListData(): LiveData<List<RecordsBean>?> = getWallpaperListData()

    fun loadWallPaperList(id: Int, offset: Int, size: Int, wallpaperType: Int, categoryName: String, mode: Int) =
        requestWallpaperList(id, offset, size, wallpaperType, categoryName, mode)

    fun requestWallpaperList(id: Int, offset: Int, size: Int, wallpaperType: Int, categoryName: String, mode: Int) {
        // The page counter is not part of the query; paging goes by the offset and size that the
        // caller passes.
        val params = mapOf("categoryId" to id, "offset" to offset, "size" to size, "wallpaperType" to wallpaperType,
            "categoryName" to categoryName, "mode" to mode)
        NetClient.get("/wallpapers", params, object : IResponse<String> {
            override fun onSuccess(body: String) {
                // Only a success moves the counter, so after a failure it still names the page to
                // retry. For example, set to 1 and followed by two good answers, it reads 3.
                pageNumber++
                listData.value = JSON.parseArray(body, RecordsBean::class.java)
            }

            override fun onFailure(code: String, msg: String) {
                listData.value = null
            }
        })
    }
}
