/*
 * Gives the WeChat open SDK a landing screen. onCreate and onNewIntent both pass the intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this same object, and every path ends
 * in finish(). onNewIntent uses the api built in onCreate, so it relies on onCreate having run
 * first.
 */
package com.talleza.wallets.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talleza.wallets.util.OperaController;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：授权成功时把 code 通过 OperaController（LOGIN_WECHAT_SUCCESS）交给登录或绑定页面，
 * 分享成功时发 SHARE_SUCCESS，其余回调直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the one LoginActivity and AccountManageActivity send the auth request
        // with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false for an intent that carries no SDK message; nothing else would
        // close the screen in that case.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that
        // created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // LoginActivity and AccountManageActivity read the param as the String auth code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            OperaController.getInstance().doPost(OperaController.OperaKey.LOGIN_WECHAT_SUCCESS, ((SendAuth.Resp) resp).code);
        }
        // The news and home screens report the share to the server when they get SHARE_SUCCESS.
        if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The parameter is null, so SHARE_SUCCESS listeners get only the event itself.
            OperaController.getInstance().doPost(OperaController.OperaKey.SHARE_SUCCESS, null);
        }
        // Also reached for cancelled or failed responses, which post nothing.
        finish();
    }
}
