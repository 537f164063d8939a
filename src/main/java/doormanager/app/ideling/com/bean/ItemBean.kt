/*
 * Gives area, city, gate and room records one content string, their name, plus a settable
 * initialChar. Because initialChar is declared in the body, it is left out of the data classes'
 * equals, hashCode and copy.
 */
package doormanager.app.ideling.com.bean

abstract class ItemBean {
    abstract val content: String?
    var initialChar: String? = null
}

data class AreaInfo(val areaid: Int, val name: String?) : ItemBean() { override val content get() = name }

data class CityInfo(val cityId: Int, val name: String?) : ItemBean() { override val content get() = name }

data class GateInfo(val gateId: Int, val gatename: String?) : ItemBean() { override val content get() = gatename }

data class RoomInfo(val roomid: Int, val roomname: String?) : ItemBean() { override val content get() = roomname }
