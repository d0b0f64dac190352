/*
 * Application class whose companion carries process-wide payment state.
 */
package com.jalnolia.wt.fzskys

import android.app.Application

class MyApp : Application() {
    companion object {
        /** The order being paid; "0" is none. Whoever starts a payment sets it. */
        var currentOrderNo = "0"
    }
}
