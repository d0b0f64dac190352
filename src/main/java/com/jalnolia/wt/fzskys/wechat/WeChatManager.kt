/*
 * Starts a WeChat payment from a URI string whose query parameters carry the payment fields.
 * sendData copies them into a PayReq, creates the shared IWXAPI on first use, and sends the
 * request.
 */
package com.jalnolia.wt.fzskys.wechat

import android.content.Context
import android.net.Uri
import android.util.Log

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatManager {
     /**
      * Created lazily by sendData and reused by every later call.
      */
     var msgApi:IWXAPI? = null
  fun  sendData(str:String?,context: Context?){
      val uri = Uri.parse(str)
      // Absent query keys give null, which is copied into the request unchanged.
      val appId = uri.getQueryParameter("appId")
      val partnerId = uri.getQueryParameter("partnerId")
      val prepayId = uri.getQueryParameter("prepayId")
      val packageValue = uri.getQueryParameter("packageValue")
      val nonceStr = uri.getQueryParameter("nonceStr")
      val timeStamp = uri.getQueryParameter("timeStamp")
      val sign = uri.getQueryParameter("sign")
      try {
          val req = PayReq()
          req.appId = appId
          req.partnerId = partnerId
          req.prepayId = prepayId
          req.packageValue = packageValue
          req.nonceStr = nonceStr
          req.timeStamp = timeStamp
          req.sign = sign
          req.extData = "app data"
          if(msgApi == null){
              msgApi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID")
          }
          // The logged boolean only says whether the request was handed to WeChat, not whether
          // payment succeeded.
          Log.d("WebViewUtils","result " +msgApi!!.sendReq(req))
      } catch (e: Exception) {
          com.tencent.mm.opensdk.utils.Log.e("PAY_GET", "异常：" + e.message)
      }
  }
}
