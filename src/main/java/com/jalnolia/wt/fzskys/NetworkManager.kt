/*
 * Sends order-status queries to the order server on a background thread and passes the raw
 * response text to a callback.
 */
package com.jalnolia.wt.fzskys

import java.net.URL
import kotlin.concurrent.thread

object NetworkManager {
    /** The app's order server. */
    var serverUrl = "http://localhost:8080"

    interface NetWorkResult<T> {
        fun result(t: T?)
    }

    /** Off the main thread; hands on the answer, or null when the request fails. */
    fun queryOrderReq(orderNo: String, callBack: NetWorkResult<String>) {
        // The callback runs on this new thread, not the caller's.
        thread {
            // Any exception, such as a refused connection, becomes a null result.
            callBack.result(try { URL("$serverUrl/queryOrder?orderNo=$orderNo").readText() } catch (e: Exception) { null })
        }
    }
}
