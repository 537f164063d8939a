package app.ext

import app.crypto.LogUtils
import androidx.lifecycle.ViewModel
import doormanager.app.ideling.com.data.db.AppDatabase
import doormanager.app.ideling.com.http.MyRetrofit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ViewModel.launchDatabase(
    onError: (Throwable) -> Unit = {},
    block1: suspend () -> Unit,
) = viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
    LogUtils.error(
        AppDatabase.databaseTAG,
        "Exception Message = " + throwable
    )
    onError.invoke(throwable)
} + Dispatchers.IO) {
    block1.invoke()
}

fun <T> ViewModel.launchNetWork(
    request: suspend () -> T,
    startAction: suspend () -> Unit = {},
    success: suspend (T) -> Unit,
    error: (Throwable) -> Unit,
    onFinally: suspend () -> Unit = {}
) = viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
    LogUtils.error(
        MyRetrofit.RetrofitTAG,
        "Exception Message = " + throwable
    )
    // Cancellation is not reported here, so error is not called when the scope is cleared.
    error(throwable)
}) {
    startAction()
    // If request throws, neither success nor onFinally runs; the handler logs and calls error.
    val result = withContext(Dispatchers.IO) {
        request.invoke()
    }
    // onFinally runs only once the request has returned, even if success fails
    try {
        success(result)
    } finally {
        // NonCancellable lets onFinally suspend even after viewModelScope is cancelled, instead of
        // failing at its first suspension point.
        withContext(NonCancellable) {
            onFinally()
        }
    }

}
