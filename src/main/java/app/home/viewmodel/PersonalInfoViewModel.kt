/*
 * Runs a profile-editing screen: it gets an avatar from the camera or gallery through ImagePicker,
 * crops it, uploads it, and then checks and saves the name, sex and avatar URL. Control flows from
 * onPermissionsGranted to the capture or pick call. onActivityResult then sends pick and capture
 * results on to cropping, and sends the crop result on to uploadImg. cropPhotoFile, cameraPhotoUri
 * and userImgPath carry state between these steps, so a capture must come before its crop, and a
 * successful upload sets the URL that saveUserInfo prefers. Both requests report through Resource
 * values posted to LiveData, and any return code other than RETURN_OK or RETURN_UNLOGIN throws an
 * Exception inside the success handler.
 */
package app.home.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.crypto.ImagePicker
import app.ext.launchNetWork
import app.manager.UserInfoManager
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.UserInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.PersonalInfoRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import java.io.File
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PersonalInfoViewModel(private val repository: PersonalInfoRepository) : ViewModel() {


    /**
     * tag is private but mutable and shared by every instance; getTag is the only read access from
     * outside the class.
     */
    companion object {
        private var tag = "CameraTAG"

        fun getTag(): String {
            return tag
        }
    }

    //资料校验及保存结果
    val photoResource = MutableLiveData<Resource<String>>()

    //头像上传结果
    val userInfoResource = MutableLiveData<Resource<String>>()

    //选择的用户性别
    private val userSex = MutableLiveData<Int>()
    /**
     * userSexStr is derived from userSex: code 1 gives the first label, code 2 the second, and any
     * other code gives an empty string; it recomputes each time selectSex sets a new value.
     */
    val userSexStr = Transformations.map(userSex) { input ->
        val sex = when (input) {
            1 -> "男"
            2 -> "女"
            else -> ""
        }
        sex
    }

    //截取的相机照片
    var cropPhotoFile: File? = null
    //相机拍摄的照片
    private var cameraPhotoUri: Uri? = null
    //用户头像URL
    private var userImgPath: String? = null

    /**
     * 上传用户头像
     */
    fun uploadImg(activity: FragmentActivity) {
        // With no cropped file there is nothing to send, so it returns before any loading state is
        // posted or any request is made.
        val cropFile = cropPhotoFile ?: return
        // The startAction clears userImgPath before uploading, so if this upload fails the save falls
        // back to the stored imgurl instead of a URL from an earlier upload.
        launchNetWork(request = {
            val map = mapOf("userId" to SpConstant.userId)
            val params = Api.getDelingParams(map)
            repository.updateUserImg(cropFile, params)
        }, startAction = {
            userImgPath = null
            userInfoResource.value = Resource.loading()
        }, success = { networkResponse ->
            when (networkResponse.returncode) {
                RETURN_OK -> {
                    // The body is cast to String and kept, because saveUserInfo sends this URL as
                    // userImgUrl in place of the stored one.
                    userImgPath = networkResponse.body as String
                    userInfoResource.value = Resource.success(userImgPath)
                }
               // The server message is posted first and then reLogin is called with the same
               // activity that started the upload.
               RETURN_UNLOGIN -> {
                   userInfoResource.value = Resource.other(networkResponse.returnmessage)
                   DLApplication.reLogin(activity)
               }
                else -> throw Exception()
            }
        }, error = { throwable ->
            userInfoResource.value = Resource.error(throwable)
        })
    }

    fun getPhotoFromCamera(activity: FragmentActivity) {
        // The Uri is kept because the photo arrives later through onActivityResult, where
        // getCropPhotoFromCamera reads it back.
        cameraPhotoUri = ImagePicker.captureImage(activity)
    }

    fun getPhotoFromPhotoAlbum(activity: FragmentActivity) {
        ImagePicker.pickFromGallery(activity)
    }

    fun getCropPhotoFromAlbum(activity: FragmentActivity, uri: Uri) {
        cropPhotoFile = ImagePicker.cropImage(activity, uri)
    }

    fun getCropPhotoFromCamera(activity: FragmentActivity) {
        val uri = cameraPhotoUri
        // If no capture Uri was stored, cropPhotoFile keeps whatever value it already had.
        if (uri != null) {
            cropPhotoFile = ImagePicker.cropImage(activity, uri)
        }
    }

    /**
     * 验证用户头像
     */
    private fun checkUserImg(context: Context): Boolean {
        // The avatar check passes if the cached user already has a non-empty imgurl or if an
        // upload in this ViewModel has succeeded; it fails only when both are missing.
        if (UserInfoManager.getUserInfo().imgurl.isNullOrEmpty() && userImgPath == null) {
            photoResource.value = Resource.other(context.getString(R.string.inputImgText))
            return false
        }
        return true
    }

    /**
     * 验证用户姓名
     */
    private fun checkName(context: Context, name: String): Boolean {
        // Lengths are counted without trimming: "" posts inputNameText, a 1-character name posts
        // nameLengthText2, 2 to 11 characters pass, and 12 or more post nameLengthText.
        if (name == "") {
            photoResource.value = Resource.other(context.getString(R.string.inputNameText))
            return false
        } else {
            if (name.length < 2) {
                photoResource.value = Resource.other(context.getString(R.string.nameLengthText2))
                return false
            } else if (name.length > 11) {
                photoResource.value = Resource.other(context.getString(R.string.nameLengthText))
                return false
            }
        }
        return true
    }

    /**
     * 验证用户性别
     */
    private fun checkSex(context: Context): Boolean {
        // A null value (sex never selected) fails in the same way as any code other than 1 or 2.
        if (userSex.value != 1 && userSex.value != 2) {
            photoResource.value = Resource.other(context.getString(R.string.inputSexText))
            return false
        }
        return true
    }

    /**
     * 选择性别
     */
    fun selectSex(sexCode: Int) {
        userSex.value = sexCode
    }

    /**
     * 保存用户的基本资料
     */
    fun saveUserInfo(context: Context, nameStr: String) {
        // The checks run in the order avatar, name, sex; the first one that fails posts its
        // message and stops the save, so only one message shows at a time.
        if (!checkUserImg(context)) {
            return
        }
        if (!checkName(context, nameStr)) {
            return
        }
        if (!checkSex(context)) {
            return
        }
        // userSex.value!! depends on checkSex having passed; userImgUrl uses the freshly uploaded
        // URL and falls back to the cached imgurl only when no upload result exists.
        launchNetWork(request = {
            val userInfo = UserInfoManager.getUserInfo()
            val gender = userSex.value!!
            val map = mapOf(
                "userId" to SpConstant.userId,
                "name" to nameStr,
                "gender" to gender,
                "userImgUrl" to (userImgPath ?: userInfo.imgurl!!)
            )
            val params = Api.getDelingParams(map)
            repository.updateUserInfo(params)
        }, startAction = {
            photoResource.value = Resource.loading()
        }, success = { networkResponse ->
            when (networkResponse.returncode) {
                RETURN_OK -> {
                    photoResource.value = Resource.success("")
                    // The body may be null, and only a non-null UserInfo replaces the cached one;
                    // the screen is finished in either case when the context is an Activity.
                    val resultUserInfo = networkResponse.body as UserInfo?
                    resultUserInfo?.let {
                        UserInfoManager.setUserInfo(it)
                    }
                    (context as? Activity)?.finish()
                }
                RETURN_UNLOGIN -> {
                    photoResource.value = Resource.other(networkResponse.returnmessage)
                    DLApplication.reLogin(context)
                }
                else -> throw Exception()
            }
        }, error = { throwable ->
            photoResource.value = Resource.error(throwable)
        })
    }

    fun onPermissionsGranted(activity: FragmentActivity, requestCode: Int) {
        // Request codes other than the storage and camera permission codes are ignored.
        when (requestCode) {
            ImagePicker.REQUEST_STORAGE_PERMISSION -> {
                getPhotoFromPhotoAlbum(activity)
            }
            ImagePicker.REQUEST_CAMERA_PERMISSION -> {
                getPhotoFromCamera(activity)
            }
        }
    }

    fun onActivityResult(activity: FragmentActivity, requestCode: Int, data: Intent?) {
        when (requestCode) {
            //从相册中 获取了一张PhotoUri
            ImagePicker.REQUEST_PICK_IMAGE -> {
                //相册中获得了一张照片的Uri
                val uri = data?.data ?: return
                getCropPhotoFromAlbum(activity, uri)
            }
            //相机拍照 成功拍到了一张照片在PhotoUri中
            ImagePicker.REQUEST_CAPTURE_IMAGE -> {
                getCropPhotoFromCamera(activity)
            }
            ImagePicker.REQUEST_CROP_IMAGE -> {
                // The upload reads cropPhotoFile, which was set when the crop was started from
                // either the album or the camera path.
                val cropFile = cropPhotoFile
                if (cropFile != null) {
                    //上传图片
                    uploadImg(activity)
                }
            }
            else -> return
        }
    }

    fun onPermissionsDenied(activity: FragmentActivity, requestCode: Int) {
        when (requestCode) {
            ImagePicker.REQUEST_STORAGE_PERMISSION -> {

            }
            ImagePicker.REQUEST_CAMERA_PERMISSION -> {

            }
        }
    }
}
