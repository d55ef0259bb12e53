/*
 * Queries MediaStore for images or videos on a background thread, groups the results into albums
 * and publishes them through a LiveData for observers. loadAlbums picks the media type and starts
 * query. query builds one RecordsBean per file and adds it both to the [ALL] album and to the
 * album named after the file's folder.
 */
package com.quavetix.wallpaper.localwp

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wk.wallpaper.bean.WallPaperSourceBean.RecordsBean
import java.io.File
import unnamed.MainHandler

/** The device's images or videos from MediaStore, as albums: "全部" first, then one per folder. */
class AlbumViewModel(app: Application) : AndroidViewModel(app) {

    private val albumList = MutableLiveData<List<Map.Entry<String, ArrayList<RecordsBean>>>>()

    fun getAlbumList(): LiveData<List<Map.Entry<String, ArrayList<RecordsBean>>>> = albumList

    /** albumType 2 = images, anything else = videos. Queries off the main thread. */
    fun loadAlbums(albumType: Int) {
        // postValue is used instead of setValue because the query finishes off the main thread;
        // observers still receive the list on the main thread.
        MainHandler.runInBackground { albumList.postValue(query(albumType == 2)) }
    }

    private fun query(images: Boolean): List<Map.Entry<String, ArrayList<RecordsBean>>> {
        val uri = if (images) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // The cursor is read by index, so the column order matters: 0 is the file path, 1 the
        // display name and, for videos only, 2 the duration.
        val columns = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME) +
            (if (images) emptyArray() else arrayOf(MediaStore.Video.VideoColumns.DURATION))
        // A linked map keeps [ALL] first and the folders in the order they are first met. Rows
        // arrive newest first, so a folder holding the most recently modified file comes right
        // after [ALL].
        val albums = linkedMapOf(ALL to ArrayList<RecordsBean>())
        getApplication<Application>().contentResolver
            .query(uri, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")?.use { c ->
                while (c.moveToNext()) {
                    val path = c.getString(0) ?: continue
                    val record = RecordsBean().apply {
                        title = c.getString(1)
                        sourceUrl = path
                        sourceUrlSmall = path
                        isLocalData = true
                        if (!images) duration = c.getLong(2)
                    }
                    albums.getValue(ALL).add(record)
                    // The same record object goes into both lists, so a change to it shows in both
                    // albums.
                    albums.getOrPut(File(path).parentFile?.name ?: "") { ArrayList() }.add(record)
                }
            }
        return albums.entries.toList()
    }

    companion object {
        const val ALL = "全部"
    }
}
