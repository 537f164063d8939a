/*
 * Extends the lock library's background service; its callbacks only show toasts and keep no state
 * between calls.
 */
package doormanager.app.ideling.com.service;

import android.app.Notification;

import app.crypto.ToastHelper;

import com.dl.bluelock.auto.BaseBleAutoService;

/**
 * 靠近开门服务：锁库的后台扫描（action 包名.AUTO_OPENDOOR）启动它，用保存的钥匙开门，结果以 Toast 提示。
 */
public class AutoOpenDoorService extends BaseBleAutoService {

    public AutoOpenDoorService() {
        super("AutoOpenDoorService");
    }

    /** null: the library's default notification */
    @Override
    public Notification getForegroundNotification() {
        return null;
    }

    @Override
    public void connectDeviceCallBack(int result) {
        // -6 is the only connect result that shows a toast; every other code passes silently.
        if (result == -6) {
            ToastHelper.show(this, "连接超时");
        }
    }

    @Override
    public void openCloseDeviceCallBack(int result) {
        // Only 0 counts as opened; any other result shows the failure text.
        ToastHelper.show(this, result == 0 ? "开门成功" : "开门失败");
    }
}
