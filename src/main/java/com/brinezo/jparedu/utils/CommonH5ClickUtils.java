/*
 * Routes a banner or activity click by type. TYPE_WEB opens Activity_Privacy_Policy with dataId as
 * the "URL" extra. TYPE_MINI_PROGRAM launches the released WeChat mini program named by
 * miniProgramsId through the Open SDK. Any other type does nothing.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.widget.Toast;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.activity.Activity_Privacy_Policy;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

/**
 * 轮播图、活动弹窗的点击去处：type 1 网页（dataId 为地址），type 2 微信小程序（miniProgramsId 为原始 id）
 */
public class CommonH5ClickUtils {

    public static final int TYPE_WEB = 1;
    public static final int TYPE_MINI_PROGRAM = 2;

    public static void clickData(Context context, int type, String dataId, String miniProgramsId) {
        if (type == TYPE_WEB) {
            IntentUtil.startActivityWithOperation(context, Activity_Privacy_Policy.class, intent -> intent.putExtra("URL", dataId));
        } else if (type == TYPE_MINI_PROGRAM) {
            // Without the WeChat app, shows a long toast and returns before any request is built.
            if (!CommonAppUtils.isWeixinAvilible(context)) {
                Toasty.info(context, R.string.share_poster_not_wx, Toast.LENGTH_LONG).show();
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniProgramsId;
            // The release type targets the published build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER").sendReq(req);
        }
    }
}
