/*
 * Encrypts and decrypts UTF-8 strings with AES, using the UTF-8 bytes of KEY as the key and
 * carrying ciphertext as Base64 text, so decrypt accepts only text in that form. Each call builds
 * a fresh key spec and Cipher, so no cipher state is shared between calls.
 */
package app.crypto

import android.util.Base64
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
                val skc = SecretKeySpec(rawKey, "AES")
                Cipher.getInstance("AES").let {
                    it.init(Cipher.ENCRYPT_MODE, skc)
                    it.doFinal(data.toByteArray(charset("utf-8"))).let {
                        Base64.encodeToString(it, Base64.DEFAULT)
                    }
                }
            } catch (e: Exception) {
                // Checked crypto exceptions are rewrapped as unchecked ones, so Java callers need
                // not declare them.
                throw RuntimeException(e)
            }

    @JvmStatic
    fun decrypt(data: String): String =
            try {
                val rawKey = AesCipher.KEY.toByteArray(charset("utf-8"))
                val skc = SecretKeySpec(rawKey, "AES")
                Cipher.getInstance("AES").let {
                    it.init(Cipher.DECRYPT_MODE, skc)
                    // Base64 is decoded before decryption, so malformed text or a mismatched key
                    // also ends in the catch below.
                    val decryptedData = it.doFinal(Base64.decode(data, Base64.DEFAULT))
                    String(decryptedData, charset("utf-8"))
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
}
