/*
 * Keeps one lazily created repository for profile updates. A plain JSON update is passed straight
 * through, while the avatar upload is first turned into a two-part multipart request.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.PersonalInfoService
import doormanager.app.ideling.com.http.MyRetrofit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class PersonalInfoRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(PersonalInfoService::class.java)

    /**
     * The JSON travels as a text/plain part. The file goes as form field "file" under its own name
     * and is always labelled image/png, whatever it holds.
     */
    suspend fun updateUserImg(file: File, jsonStr: String) = service.updateUserImg(
        RequestBody.create(MediaType.parse("text/plain"), jsonStr),
        MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/png"), file)))

    suspend fun updateUserInfo(jsonStr: String) = service.updateUserInfo(jsonStr)

    companion object {
        val instances by lazy { PersonalInfoRepository() }
    }
}
