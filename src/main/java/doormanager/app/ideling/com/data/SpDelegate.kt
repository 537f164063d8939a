/*
 * Backs a property with a plain entry in the same "deling_property_sp" file the AES delegate uses,
 * stored under the given key unchanged. The runtime type of defaultValue picks the getter, and the
 * runtime type of the written value picks the putter. SpConstant.mContext must be set first.
 */
package doormanager.app.ideling.com.data

import android.content.Context
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores a value in shared preferences; the type of the default value
 * selects which preference accessor is used.
 */
class SpDelegate<T>(private val key: String, private val defaultValue: T) :
    ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val sp = SpConstant.mContext.getSharedPreferences(
            "deling_property_sp",
            Context.MODE_PRIVATE
        )
        // For a type outside the five handled, the read returns a String (or null) cast unchecked
        // to T, so a mismatch only fails where the caller uses the value.
        return with(defaultValue) {
            when (this) {
                is Long -> sp.getLong(key, this)
                is String -> sp.getString(key, this)
                is Int -> sp.getInt(key, this)
                is Boolean -> sp.getBoolean(key, this)
                is Float -> sp.getFloat(key, this)
                else -> sp.getString(key, "")
            }
        } as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val sharedPreferences =
            SpConstant.mContext.getSharedPreferences("deling_property_sp", Context.MODE_PRIVATE)
        // The core-ktx edit helper applies its changes asynchronously by default.
        sharedPreferences.edit {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
