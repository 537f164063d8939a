package app.crypto;

import android.content.Context;

import doormanager.app.ideling.com.bean.VersionInfo;

import org.jetbrains.annotations.NotNull;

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
    void onVersionFound(@NotNull VersionInfo version);
    
    /**
     * 忽略某个版本时的回调
     * 
     * @param version 被忽略的版本信息
     */
    void onVersionIgnored(@NotNull VersionInfo version);
    
    /**
     * 更新失败时的回调
     * 
     * @param context 应用上下文
     */
    void onUpdateFailed(@NotNull Context context);
    
    /**
     * 显示更新进度时的回调
     * 
     * @param context 应用上下文
     */
    void showProgress(@NotNull Context context);
    
    /**
     * 隐藏更新进度时的回调
     * 
     * @param context 应用上下文
     */
    void hideProgress(@NotNull Context context);
}
