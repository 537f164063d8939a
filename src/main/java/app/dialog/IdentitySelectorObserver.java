package app.dialog;

import d2.a0_2;

import v9.d_2;

/**
 * InhabitantIdentityDialog sends 1 for owner, 2 for family member, 3 for tenant.
 */
public interface IdentitySelectorObserver {
    /**
     * 选择用户身份（家主 、 家人 、租客）
     *
     * @return 方便调用者进行 监听值变化。
     */
    @d_2
    a0_2<Integer> selections();
}
