/*
 * Shows the activity_call_up layout when created, with no further behaviour beyond the base
 * activity.
 */
package com.jalnolia.wt.fzskys.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jalnolia.wt.fzskys.R

class CallUpActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_up)
    }
}
