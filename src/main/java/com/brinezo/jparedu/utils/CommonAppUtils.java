/*
 * Shared checks: whether the WeChat package is installed, and whether the current user has at
 * least one child with a class name.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brinezo.jparedu.app.ApplicationMine;
import com.brinezo.jparedu.app.repository.bean.ChildInfo;
import com.brinezo.jparedu.app.repository.bean.UserInfo;

/**
 * 各界面共用的判断
 */
public class CommonAppUtils {

    /**
     * 手机上是否装有微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // turned into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前用户是否有填了班级的孩子
     */
    public static boolean checkChildClass() {
        UserInfo user = ApplicationMine.getInstance().getCurrentUser();
        // No user or no child list gives false; otherwise the first child with a non-empty class
        // name gives true.
        if (user == null || user.getChildren() == null) return false;
        for (ChildInfo child : user.getChildren()) {
            if (!CheckEmptyUtil.isEmpty(child.getClassName())) return true;
        }
        return false;
    }
}
