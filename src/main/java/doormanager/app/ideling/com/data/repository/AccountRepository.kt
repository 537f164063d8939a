/*
 * Forwards logout and SMS code requests, as JSON strings, to an AccountService made by Retrofit.
 * The private constructor and lazy companion instance mean there is one repository, created on the
 * first getInstances call.
 */
package doormanager.app.ideling.com.data.repository

import doormanager.app.ideling.com.data.service.AccountService
import doormanager.app.ideling.com.http.MyRetrofit

class AccountRepository private constructor() {
    private val service = MyRetrofit.getRetrofit2().create(AccountService::class.java)

    suspend fun logout(jsonStr: String) = service.logout(jsonStr)
    suspend fun getSMSCode(jsonStr: String) = service.getSMSCode(jsonStr)

    companion object {
        private val instance by lazy { AccountRepository() }
        fun getInstances() = instance
    }
}
