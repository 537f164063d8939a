/*
 * Backs a String property on SpConstant's companion with an encrypted entry in the
 * "deling_property_sp" preferences file. Both accessors build the same key by MD5-hashing "sp_"
 * plus the delegate's name, so a read finds what a write stored. SpConstant.mContext must be set
 * before either accessor runs.
 */
package doormanager.app.ideling.com.data

import android.content.Context
import app.crypto.AesCipher
import app.crypto.LogUtils
import app.crypto.Md5Util
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores a string in shared preferences under a hashed key, AES-encrypted.
 * Empty values are stored as-is; failed decryption yields an empty string.
 */
class AesSpDelegate(private val name: String) :
    ReadWriteProperty<SpConstant.Companion, String> {
    override fun getValue(thisRef: SpConstant.Companion, property: KProperty<*>): String {
        val key = Md5Util.md5("sp_$name")
        val sp =
            SpConstant.mContext.getSharedPreferences("deling_property_sp", Context.MODE_PRIVATE)
        // A missing key reads as "", and "" skips decryption, so both unset and cleared values
        // return an empty string.
        val valueString = sp.getString(key, "")!!
        var result = ""
        try {
            result = if (valueString != "") {
                AesCipher.decrypt(valueString)
            } else {
                ""
            }
        } catch (e: Exception) {
            // The error is logged and swallowed, so result stays empty.
            LogUtils.error(SpConstant.TAG, "AES解密出错 = ${e.message}")
        }
        return result
    }

    override fun setValue(thisRef: SpConstant.Companion, property: KProperty<*>, value: String) {
        val key = Md5Util.md5("sp_$name")
        var valueString = ""
        try {
            valueString = if (value != "") {
                AesCipher.encrypt(value)
            } else {
                ""
            }
        } catch (e: Exception) {
            // On failure valueString stays "", so the stored entry is overwritten with an empty
            // value rather than left unchanged.
            LogUtils.error(SpConstant.TAG, "AES加密出错 = ${e.message}")
        }
        SpConstant.mContext.getSharedPreferences(
            "deling_property_sp",
            Context.MODE_PRIVATE
        ).edit().putString(key, valueString).apply()
    }
}
