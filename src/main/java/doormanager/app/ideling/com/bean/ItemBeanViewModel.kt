/*
 * Gives each ItemBean an uppercase initial from the pinyin of its content and sorts the beans by
 * that initial, so that a view can draw a group header only on the first bean of each initial.
 */
package doormanager.app.ideling.com.bean

import android.content.Context

import androidx.lifecycle.MutableLiveData

import doormanager.app.ideling.com.http.Resource

import java.util.Collections

import com.github.promeg.pinyinhelper.Pinyin

/**
 * 分组的Item Bean
 */
interface ItemBeanViewModel {

    /**
     * 获取Item Bean集合
     */
    val itemListResource: MutableLiveData<Resource<ArrayList<ItemBean>>>

    fun handleDataItemClickListener(context: Context, itemBean: ItemBean)

    /**
     * isShowHeadView finds the first bean with the same initial and compares by identity, so it
     * expects a list from switchItemBeanList, where equal initials sit next to each other.
     */
    companion object {
        /**
         * 是否显示header布局
         */
        fun isShowHeadView(itemBean: ItemBean, itemBeanList: ArrayList<ItemBean>): Boolean =
            itemBean === itemBeanList.first { itemBean.initialChar == it.initialChar }

        /**
         * 转换、排序 Item Bean集合
         */
        fun switchItemBeanList(itemBeanList: ArrayList<out ItemBean>): ArrayList<ItemBean> {
            val list = ArrayList<ItemBean>()

            itemBeanList.forEach {
                // A null content or an empty pinyin result throws inside the try, and the bean
                // falls back to "#"; for example, content "apple" gives "A".
                it.initialChar = try {
                    val initialChar =
                        Pinyin.toPinyin(it.content!!, "")
                    initialChar.toUpperCase()[0].toString()+""

                } catch (e: Exception) {
                    "#"
                }
                list.add(it)
            }

            // Initials starting "@" sort before all others and those starting "#" after all
            // others; the rest compare as strings, and since the sort is stable, ties keep their
            // input order.
            Collections.sort(list, Comparator<ItemBean> { o1, o2 ->
                when {
                    o1?.initialChar == o2?.initialChar -> 0
                    (o1?.initialChar!!.startsWith("@") || o2?.initialChar!!.startsWith("#")) -> -1
                    (o1.initialChar!!.startsWith("#") || o2?.initialChar!!.startsWith("@")) -> 1
                    else -> o1.initialChar!!.compareTo(o2?.initialChar!!)
                }
            })

            return list
        }
    }
}
