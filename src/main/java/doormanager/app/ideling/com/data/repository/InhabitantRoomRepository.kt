/*
 * Looks up gates and rooms through InhabitantRoomService; a single lazily made instance backs both
 * the gate and the room factories in InjectorUtils.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.InhabitantRoomService
import doormanager.app.ideling.com.http.MyRetrofit

class InhabitantRoomRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(InhabitantRoomService::class.java)

    suspend fun selectGate(jsonStr: String) = service.selectGate(jsonStr)
    suspend fun selectRoom(jsonStr: String) = service.selectRoom(jsonStr)

    companion object {
        val instances by lazy { InhabitantRoomRepository() }
    }
}
