package app.crypto

import base64.BASE64Encoder
import base64.Base64Decoder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesCipher
{
    @JvmField
    val KEY = "PLACEHOLDER_KEY!"

    @JvmStatic
    fun encrypt(data: String): String =
            try {
                val rawKey = AesCipher.KEY.toByteArray(charset("utf-8"))
                val skc = SecretKeySpec(rawKey, "AES/CBC/PKCS5PADDING")
                Cipher.getInstance("AES").let {
                    it.init(1, skc)
                    it.doFinal(data.toByteArray(charset("utf-8"))).let {
                        BASE64Encoder().encode(it)
                    }
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

    @JvmStatic
    fun decrypt(data: String): String =
            try {
                val rawKey = AesCipher.KEY.toByteArray(charset("utf-8"))
                val skc = SecretKeySpec(rawKey, "AES/CBC/PKCS5PADDING")
                Cipher.getInstance("AES").let {
                    it.init(2, skc)
                    val decryptedData = it.doFinal(Base64Decoder().decode(data))
                    String(decryptedData, charset("utf-8"))
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
}
