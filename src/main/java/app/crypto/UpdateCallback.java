package app.crypto;

import android.content.Context;

import doormanager.app.ideling.com.bean.VersionInfo;

import v9.d_2;

/**
 * 更新回调接口
 * 定义应用更新过程中的各种回调方法
 */
public interface UpdateCallback {
    /**
     * 发现新版本时的回调
     * 
     * @param version 新版本信息
     */
    void onVersionFound(@d_2 VersionInfo version);
    
    /**
     * 忽略某个版本时的回调
     * 
     * @param version 被忽略的版本信息
     */
    void onVersionIgnored(@d_2 VersionInfo version);
    
    /**
     * 更新失败时的回调
     * 
     * @param context 应用上下文
     */
    void onUpdateFailed(@d_2 Context context);
    
    /**
     * 显示更新进度时的回调
     * 
     * @param context 应用上下文
     */
    void showProgress(@d_2 Context context);
    
    /**
     * 隐藏更新进度时的回调
     * 
     * @param context 应用上下文
     */
    void hideProgress(@d_2 Context context);
}
