/*
 * Robolectric tests check that the launcher opens CallUpActivity, that pay links become WeChat
 * PayReqs, and that a pay result shows a dialog, sets the current order and queries the order
 * server. A proxy captures the outgoing request, and a local socket acts as the server.
 */
package com.jalnolia.wt.fzskys

import com.jalnolia.wt.fzskys.activity.CallUpActivity
import com.jalnolia.wt.fzskys.wechat.WeChatManager
import com.jalnolia.wt.fzskys.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.*
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.util.concurrent.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun callUpScreen() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(CallUpActivity::class.java.name, launch.component!!.className)
        // setup drives the launched activity through create, start and resume.
        Robolectric.buildActivity(CallUpActivity::class.java, launch).setup()
    }

    @Test
    fun payRequest() {
        WeChatManager.sendData("pay://x", RuntimeEnvironment.getApplication())
        assertNotNull(WeChatManager.msgApi)
        var req = PayReq()
        // Every call on this proxy takes its first argument as the PayReq and answers true, so the
        // next sendData's request is captured.
        WeChatManager.msgApi = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, _, args ->
            req = args[0] as PayReq; true } as IWXAPI
        WeChatManager.sendData("pay://x?appId=a&partnerId=p&prepayId=w&packageValue=v&nonceStr=n&timeStamp=9", null)
        // Each query parameter fills the field of the same name; sign stays null and extData
        // becomes "app data".
        assertEquals("a p w v n 9 null app data",
            with(req) { "$appId $partnerId $prepayId $packageValue $nonceStr $timeStamp $sign $extData" })
    }

    @Test
    fun payResultQueriesTheOrder() {
        val server = java.net.ServerSocket(0).apply { soTimeout = 5000 }
        NetworkManager.serverUrl = "http://localhost:${server.localPort}"
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // errCode -1 shows 失败 and resets the order to "0", which is then queried; 0 shows 成功 and
        // keeps "42".
        for ((errCode, st, orderNo) in listOf(Triple(-1, "失败", "0"), Triple(0, "成功", "42"))) {
            MyApp.currentOrderNo = "42"
            activity.onResp(PayResp().also { it.errCode = errCode })
            val dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals("提示 微信支付$st", "${dialog.title} ${dialog.message}")
            assertEquals(orderNo, MyApp.currentOrderNo)
            server.accept().use {
                assertEquals("GET /queryOrder?orderNo=$orderNo HTTP/1.1", it.getInputStream().bufferedReader().readLine())
                // An empty 200 reply lets the background query finish.
                it.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".toByteArray())
            }
        }
        server.close()
        // Once the socket is closed the connection fails, so the callback gets null, stored as the
        // text "null".
        val answers = LinkedBlockingQueue<String>()
        NetworkManager.queryOrderReq("1", object : NetworkManager.NetWorkResult<String> {
            override fun result(t: String?) { answers.add("$t") }
        })
        assertEquals("null", answers.poll(5, TimeUnit.SECONDS))
    }
}
