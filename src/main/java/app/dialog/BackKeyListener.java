package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 屏蔽返回键
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * 重写onKey 方法，屏蔽返回键
     *
     * @param keyCode    KeyEvent.KEYCODE_BACK 用户点击手机的返回键
     * @param event      按键事件
     * @return false 不消费事件， true 消费事件
     */
    @Override
    public boolean onKey(@Nullable DialogInterface dialog, int keyCode, @Nullable KeyEvent event) {
        // Consumes the back key on both down and up events. All other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public BackKeyListener() {
        super();
    }
}
