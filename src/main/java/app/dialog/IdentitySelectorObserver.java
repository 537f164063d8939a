package app.dialog;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * InhabitantIdentityDialog sends 1 for owner, 2 for family member, 3 for tenant.
 */
public interface IdentitySelectorObserver {
    /**
     * 选择用户身份（家主 、 家人 、租客）
     *
     * @return 方便调用者进行 监听值变化。
     */
    @NotNull
    MutableLiveData<Integer> selections();
}
