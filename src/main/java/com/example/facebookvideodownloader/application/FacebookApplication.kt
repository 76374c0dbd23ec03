package com.example.facebookvideodownloader.application

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.webkit.WebView

import app.di.DiModules
import b.b.a.b_2
import b.b.a.d
import b.b.a.g_2
import b.i.d.c

import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import h.o.i_2

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class FacebookApplication : b_2(), i_2 {

    val helper = g_2()
    /**
     * The base context and getApplicationContext both pass through d.a, and onConfigurationChanged
     * applies it again to this.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(d.a(base))
    }

    override fun getApplicationContext(): Context {
        return d.a(super.getApplicationContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        d.a(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Processes other than the main one get their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The lookup may throw or find no matching pid, and processName is then null.
            val processName = try {
                val proc = manager.runningAppProcesses?.find { it.pid == Process.myPid() }
                proc?.processName
            } catch (e: Exception) {
                null
            }

            // Since Android P, processes of one app may not share a WebView data directory, and
            // the suffix must be set before any WebView exists in that process, so it is set first
            // in onCreate.
            if (processName != null && packageName != processName) WebView.setDataDirectorySuffix(processName)


        }
        c.e(applicationContext)
        startKoin {
            androidContext(this@FacebookApplication)
            modules(DiModules.appModule)
        }
        MobileAds.initialize(this, OnInitializationCompleteListener { })
         // Connect and read timeouts are 20000 ms, that is 20 seconds each.
         PRDownloader.initialize(
            applicationContext,
            PRDownloaderConfig.newBuilder()
                .setConnectTimeout(20000)
                .setReadTimeout(20000)
                .setDatabaseEnabled(true).build()
        )

    }



}
