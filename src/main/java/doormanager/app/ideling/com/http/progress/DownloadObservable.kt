/*
 * Holds a locked, duplicate-free list of download observers and passes each progress value to all
 * of them.
 */
package doormanager.app.ideling.com.http.progress

import java.util.Vector

/**
 *  下载进度监听进度条 被观察者
 */
class DownloadObservable {

    private val mObserver = Vector<DownloadObserver>()


    //添加观察者
    @Synchronized
    fun addObserver(observer: DownloadObserver) {
        if (!mObserver.contains(observer)) {
            mObserver.addElement(observer)
        }
    }

    //删除观察者
    @Synchronized
    fun deleteObserver(observer: DownloadObserver) {
        mObserver.removeElement(observer)
    }

    fun onProgress(progress: Long) {
        val arrLocal : Array<DownloadObserver>
        synchronized(this){
            // Snapshot under the lock and notify outside it, so a callback may add or remove
            // observers; the newest observer is called first.
            arrLocal = mObserver.toTypedArray()
        }
        var i = arrLocal.size
        while ((--i>= 0)) {
            arrLocal[i].onProgress(progress)
        }
    }

}
