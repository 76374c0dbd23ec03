/*
 * Keeps the app's locale applied to its contexts and, at process start, sets up shared services in
 * a fixed order. On Android 9 and later, any process whose name differs from the package name gets
 * its own WebView data directory. After that it initializes Firebase, starts Koin with the app
 * module, starts Mobile Ads and configures PRDownloader. Because this runs in
 * Application.onCreate, it happens before any activity or fragment in the process is created.
 */
package com.example.facebookvideodownloader.application

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.webkit.WebView

import androidx.lifecycle.LifecycleObserver

import app.di.DiModules

import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.firebase.FirebaseApp
import com.zeugmasolutions.localehelper.LocaleAwareApplication
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperApplicationDelegate

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class FacebookApplication : LocaleAwareApplication(), LifecycleObserver {

    val helper = LocaleHelperApplicationDelegate()
    /**
     * The base context and getApplicationContext both pass through LocaleHelper.onAttach, and onConfigurationChanged
     * applies it again to this.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun getApplicationContext(): Context {
        return LocaleHelper.onAttach(super.getApplicationContext())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.onAttach(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Processes other than the main one get their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list, no entry matching this pid, or any exception while querying all
            // give null, and the suffix step is then skipped.
            val processName = try {
                val proc = manager.runningAppProcesses?.find { it.pid == Process.myPid() }
                proc?.processName
            } catch (e: Exception) {
                null
            }

            // The suffix has to be set before the process creates its first WebView, so it comes
            // ahead of the ad initialization below. The main process, whose name equals the
            // package name, keeps the default directory.
            if (processName != null && packageName != processName) WebView.setDataDirectorySuffix(processName)


        }
        FirebaseApp.initializeApp(applicationContext)
        // Koin must be started before components resolve injected objects, such as the fragment's
        // sharedViewModel.
        startKoin {
            androidContext(this@FacebookApplication)
            modules(DiModules.appModule)
        }
        // The completion callback is empty, so nothing waits for ads to finish initializing.
        MobileAds.initialize(this, OnInitializationCompleteListener { })
         // Both timeouts are in milliseconds, so each is 20 seconds.
         PRDownloader.initialize(
            applicationContext,
            PRDownloaderConfig.newBuilder()
                .setConnectTimeout(20000)
                .setReadTimeout(20000)
                .setDatabaseEnabled(true).build()
        )

    }



}
