/*
 * Bound service that returns the same ScreenOffImpl binder to every client that binds.
 */
package com.meizu.net.lockscreenlibrary

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ScreenOffService: Service() {

    private val binder = ScreenOffImpl()


    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

}
