/*
 * Hosts the app's screens and sets up what lives as long as the activity: the notification
 * channel, the billing processor and a connectivity stream. A completed purchase is stored as the
 * is_purchased flag and posted to the view model. Once billing is ready, the product price is
 * copied for the menu. Connectivity is reduced to a boolean and handed to NetworkStatusObserver on
 * the main thread. Intents from the download notification open VideoPlayerFragment over the
 * screen, and onDestroy disposes the stream and releases billing.
 */
package com.example.facebookvideodownloader.ui.mainactivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.ui.mainactivity.MainViewModel
import app.ui.mainactivity.NetworkStatusObserver
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class MainActivity : LocaleAwareCompatActivity() {

    // The same instance the fragments get through sharedViewModel()
    private val mainViewModel: MainViewModel by viewModel()

    /**
     * Set in onCreate; every use goes through a safe call, so a null processor turns each call
     * into nothing.
     */
    var billingProcessor: BillingProcessor? = null

    /**
     * Captured in doOnSubscribe so onDestroy can dispose the stream.
     */
    private var networkSubscription: Disposable? = null

    fun getViewModel(): MainViewModel = mainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The channel the download-complete notification is posted to
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on every onCreate; creating a channel whose id already exists only updates
            // its name.
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }

        billingProcessor = BillingProcessor(this, null, object : BillingProcessor.IBillingHandler {
            override fun onProductPurchased(productId: String, details: TransactionDetails?) {
                // The flag persists the purchase; postValue lets this callback update the live
                // data from any thread.
                mainViewModel.repository.setFlag(true, "is_purchased")
                mainViewModel.purchaseLiveData.postValue(true)
            }

            override fun onPurchaseHistoryRestored() {}

            override fun onBillingError(errorCode: Int, error: Throwable?) {
                Log.e("iabv3", "billing error $errorCode", error)
            }

            override fun onBillingInitialized() {
                // The price shown by the menu's remove-ads row
                billingProcessor?.getPurchaseListingDetails(getString(R.string.product_id))?.priceText?.let {
                    mainViewModel.removeAdsData = it
                }
            }
        })

        // Each connectivity change is mapped to available(). The work runs on the io scheduler,
        // and the observer is called on the main thread.
        ReactiveNetwork.observeNetworkConnectivity(this)
            .map { it.available() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { networkSubscription = it }
            .subscribe(NetworkStatusObserver(this))

        // Only on a fresh start: after recreation the same intent is still attached, and the
        // restored back stack already holds the player.
        if (savedInstanceState == null) openFromNotification(intent)
    }

    /**
     * Reached when an intent is delivered to this running activity, so a notification tap there
     * still opens the player.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openFromNotification(intent)
    }

    /**
     * A tap on the download-complete notification opens the finished file in the player.
     */
    private fun openFromNotification(intent: Intent?) {
        // Only intents whose data extra is fromoutside go on; a null intent or any other value
        // stops here.
        if (intent?.getStringExtra("data") != "fromoutside") return
        // The key joins fileModel with the notifid extra. In Kotlin's string concatenation a
        // missing extra becomes the text null, and a missing item stops here.
        val item = mainViewModel.repository.tinyDb.getItem("fileModel" + intent.getStringExtra("notifid")) ?: return
        // Set before the transaction because VideoPlayerFragment reads currentItem in
        // onViewCreated.
        mainViewModel.currentItem = item
        val fragment = VideoPlayerFragment().apply {
            arguments = Bundle().apply { putBoolean("IsFromNotification", true) }
        }
        // Added, not replaced, over videoFramelayout with a back-stack entry, which is the entry
        // the player's popBackStack removes.
        supportFragmentManager.beginTransaction()
            .add(R.id.videoFramelayout, fragment, "image_fragment")
            .addToBackStack(null)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleActivityResult returns true when the result belonged to billing. A null processor
        // yields null, which is not true, so the result goes to super.
        if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun applyLocale(locale: Locale) {
        updateLocale(locale)
    }

    override fun onDestroy() {
        // Disposed before super, so no connectivity event reaches NetworkStatusObserver once
        // destruction has begun.
        networkSubscription?.dispose()
        billingProcessor?.release()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 1001
        const val CHANNEL_ID = "FacebookVideoDownloader"
    }
}
