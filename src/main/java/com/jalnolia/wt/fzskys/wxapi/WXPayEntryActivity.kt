/*
 * Receives WeChat's result after a payment and reports it to the user. The IWXAPI created in
 * onCreate parses the launching intent, and onNewIntent does the same for intents delivered to a
 * running instance, so onResp is called with the response. For pay responses it shows a success or
 * failure dialog, then queries the order through NetworkManager.
 */
package com.jalnolia.wt.fzskys.wxapi

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.jalnolia.wt.fzskys.MyApp
import com.jalnolia.wt.fzskys.NetworkManager
import com.jalnolia.wt.fzskys.R

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var api:IWXAPI? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api!!.handleIntent(intent, this);

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }
    override fun onResp(resp: BaseResp?) {
        Log.d("WebViewUtils","onPayFinish, errCode = " + resp!!.errCode)
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX){
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            val  st = if(resp.errCode != BaseResp.ErrCode.ERR_OK)   {
                // On failure the shared order number becomes "0" before the query below, so that
                // query sends "0" rather than the earlier order number.
                MyApp.currentOrderNo = "0"
                "失败"
            } else
                "成功"
            builder.setMessage("微信支付$st")
            val callBack = object  : NetworkManager.NetWorkResult<String>{
                override fun result(t: String?) {
                }
            }
            builder.show();
            NetworkManager.queryOrderReq(MyApp.currentOrderNo,callBack)
        }
    }

    override fun onReq(req: BaseReq?) {

    }

}
