/*
 * Applies one fixed setup to a PassGuardEdit: the given cipher key, a six-character limit,
 * encrypted output, a reorder mode picked from ApiConfig.enabled, a fixed public key, and focus
 * settings with the cursor hidden.
 */
package com.solmezo.ebank.ui.tab4;

import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.network.ApiConfig;

/**
 * 密码安全键盘初始化工具类
 *
 * 提供 setupPassGuardEdit 方法，供各 Activity 调用以初始化 PassGuard 加密键盘。
 */
public class PassGuardKeyboardUtil {

    /**
     * 初始化 PassGuard 密码键盘
     *
     * @param edit      目标 PassGuardEdit 控件
     * @param cipherKey 加密密钥
     */
    public static void setupPassGuardEdit(PassGuardEdit edit, String cipherKey) {
        // The cipher key comes from the caller, while every other setting below is the same for
        // each edit.
        edit.setCipherKey(cipherKey);
        edit.setMaxLength(6);                     // 最大输入6位
        edit.setEncrypt(true);                    // 开启加密输出
        edit.setButtonPress(true);
        edit.a(true);
        // 按配置选择键盘布局
        if (ApiConfig.enabled) {
            // ApiConfig.enabled is read on each call, so a change to it applies only to edits set
            // up afterwards.
            edit.setReorder(PassGuardEdit.b);
        } else {
            edit.setReorder(PassGuardEdit.a);
        }
        // The public key is a fixed hex string in code, so changing it means changing this method.
        edit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
        edit.c();
        edit.setCursorVisible(false);             // 隐藏光标
        // Focus is allowed both normally and in touch mode, so a tap on the field can give it
        // focus.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
    }
}
