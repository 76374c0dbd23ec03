/*
 * Helpers for a video-download app: storage paths and size text, sharing saved files through a
 * FileProvider, scraping a post page's meta tags into a VideoInfo, classifying pasted links and
 * login redirects, per-placement ad flags kept in a PrefsStore map, and several dialogs (rating,
 * delete, remove-ads purchase). The object holds no mutable state of its own; apart from the
 * unused exceptionHandler, every call works only on its arguments, preferences, the system
 * services it looks up, or the billing processor reached through MainActivity. Several helpers
 * cast their Context to MainActivity or Activity, so they must be called with one.
 */
package app.download

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager

import app.browser.videoinfo.VideoInfo
import app.tutorial.TutorialDialogFragment

import com.anjlab.android.iab.v3.BillingProcessor
import com.bumptech.glide.Glide
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.AdPlacement
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.material.snackbar.Snackbar

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.HashMap
import java.util.UUID
import java.util.regex.Pattern

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

object AppUtils {

const val DEFAULT_VALUE = 0

/**
 * Builds the output path under the VideoDownloader folder on external storage, adding a .mp4
 * suffix. Only the folder is made here; the returned File is not created, and a file of that name
 * that already exists is returned as it is.
 */
fun createVideoFile(videoName: String): File {
    val dir = File(
        Environment.getExternalStorageDirectory().toString(),
        "/VideoDownloader/"
    )
    // mkdir makes only this last level, so it relies on the external storage root already
    // existing.
    if (!dir.exists()) dir.mkdir()

    return File(
        Environment.getExternalStorageDirectory().toString() + "/VideoDownloader/",
        "$videoName.mp4"
    )
}

/**
 * Picks the largest unit whose threshold the length is under and prints two decimals with an
 * English locale, so the separator is always a dot. For example, 1536 gives 1.50 KB, 1048576 gives
 * 1.00 MB, and 1023 stays "1023 Bytes" with no decimals.
 */
@JvmStatic
fun formatFileSize(length: Long): String {

    val kb = length / 1024.0
    val mb = (kb / 1024)
    val gb = (mb / 1024)
    val tb = (gb / 1024)

    // The thresholds are powers of 1024 (1024, 1024², 1024³, 1024⁴), so each branch divides by the
    // same factor it tests against.
    return when {
        length < 1024 ->
            "$length Bytes"
        length < 1048576 ->
            String.format(java.util.Locale.ENGLISH,"%.2f", kb) + " KB"
        length < 1073741824 ->
            String.format(java.util.Locale.ENGLISH,"%.2f", mb) + " MB"
        length < 1099511627776 ->
            String.format(java.util.Locale.ENGLISH,"%.2f", gb) + " GB"
        else ->
            String.format(java.util.Locale.ENGLISH,"%.2f", tb) + " TB"
    }
}

/**
 * Shares a saved file through the system chooser. The file must sit under a path the FileProvider
 * with this authority exposes; otherwise getUriForFile throws IllegalArgumentException.
 */
fun shareVideo(context: Context, file: File) {
    val videoUri = FileProvider.getUriForFile(context, "com.downloadfacebookvideos.savefbvideos.provider", file)
    val videoIntent = Intent(Intent.ACTION_SEND)
    videoIntent.type = "application/octet-stream"      // for all type of file
    videoIntent.setDataAndType(videoUri, "video/*")     // for all type of video
    // Without this grant, the receiving app could not open the content URI from this provider.
    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri)
    videoIntent.putExtra(
        Intent.EXTRA_TEXT, "Hey,\nVideo Downloader is fast, simple and amazing " +
                "app that I use to download videos from facebook!\nhttp://share.example/app"
    )
    context.startActivity(Intent.createChooser(videoIntent, "send"))
}

/**
 * Glide fetches and decodes the image off the main thread and binds it to the view. The request is
 * tied to the lifecycle of the given context.
 */
fun loadImage(context: Context, imageUrl: String, imgView: ImageView) {
    Glide.with(context).load(imageUrl).into(imgView)
}

/**
 * This does blocking network I/O, so call it off the main thread. A page that asks for login, a
 * failed read, malformed URLs and decode errors call loaded with no video and no title, only the
 * page url.
 */
@JvmStatic
fun extractVideoInfo(url: String, loaded: (VideoInfo) -> Unit) {
    Log.e("post_url", url)
    try {
        // The cast needs an http or https URL; any other scheme throws ClassCastException, which
        // the outer catch turns into the page-url-only callback.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.setRequestProperty(
            "User-Agent",
            "PostmanRuntime/7.26.8"
        )
        connection.setRequestProperty("Accept", "*/*")

        val response = StringBuilder()

        // A failed read is printed and reported to loaded as a page with nothing found.
        try {
            BufferedReader(
                InputStreamReader(connection.inputStream)
            ).use { reader ->
                     var line = reader.readLine()
                        // Lines are joined with no separator, so a tag split across source lines
                        // still matches the one-line patterns below.
                        while (line != null) {
                                 response.append(line)
                        line = reader.readLine()
                    }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            loaded(VideoInfo().also { it.pageUrl = url })
            return
        } finally {
            connection.disconnect()
        }

        // A page that asks for login gets the same nothing-found callback as a failed read.
        if (!response.toString().contains("You must log in to continue.")) {
            // Each pattern is non-greedy, so a match runs from the tag's start to the first
            // following quote-space-slash-bracket. The code then strips the known prefix and
            // suffix with replace instead of reading the capture group.
            val videoPattern = Pattern.compile("<meta property=\"og:video\"(.+?)\" />")
            val thumbnailPattern = Pattern.compile("<meta property=\"og:image\"(.+?)\" />")
            val thumbnailPattern1 = Pattern.compile("<img class=\"_3chq\" src=\"(.+?)\" />")
            val hdPattern = Pattern.compile("(hd_src):\"(.+?)\"")
            val titlePattern = Pattern.compile("<meta property=\"og:title\"(.+?)\" />")
            val authorPattern = Pattern.compile("<meta property=\"og:description\"(.+?)\" />")
            val titleMatcher = titlePattern.matcher(response)
            val authorMatcher = authorPattern.matcher(response)
            var actualAuthor = "N/A"
            var actualTitle = "N/A"

            // Both text fields keep "N/A" when their meta tag is missing. The replace calls remove
            // only an exact content attribute prefix; any other attribute layout leaves the raw
            // tag text in the value.
            if (titleMatcher.find()) {
                val author = response.substring(
                   titleMatcher.start(),
                   titleMatcher.end()
                )
                Log.e("Extractor", "AUTHOR :: $author")
                actualAuthor = author
                    .replace(
                        "<meta property=\"og:title\" content=\"",
                        ""
                    )
                    .replace("\" />", "")
            }

            // The result of this block goes to actualTitle, which is set as videoInfo.title below.
            if (authorMatcher.find()) {
                val title = response.substring(
                   authorMatcher.start(),
                   authorMatcher.end()
                )
                Log.e("Extractor", "FILENAME :: $title")
                actualTitle = title
                    .replace(
                        "<meta property=\"og:description\" content=\"",
                        ""
                    )
                    .replace("\" />", "")
            }
            val videoInfo = VideoInfo()
            val m = videoPattern.matcher(response)
            val t = thumbnailPattern.matcher(response)
            val t1 = thumbnailPattern1.matcher(response)
            val hd = hdPattern.matcher(response)

            videoInfo.duration = actualAuthor
            videoInfo.title = actualTitle
            videoInfo.pageUrl = url

            // Only the first og:video tag is used; later matches are ignored.
            if (m.find()) {
                var sdPlainUrl = m.group()
                sdPlainUrl = sdPlainUrl.substring(8, sdPlainUrl.length - 1)
                videoInfo.url = sdPlainUrl
                val sdUrl = response.substring(m.start(), m.end())
                // HTML &amp; is unescaped before percent-decoding, so escaped query separators
                // become real & before URLDecoder runs.
                val sd_url = sdUrl
                    .replace("<meta property=\"og:video\" content=\"", "")
                    .replace("\" />", "")
                    .replace("&amp;", "&")


                Log.e("Extractor", "FILENAME :: NULL")
                Log.e("Extractor", "FILENAME :: $sd_url")

                // URLDecoder turns %xx escapes into characters and also turns every + into a
                // space. It throws IllegalArgumentException on a malformed escape, and the outer
                // catch turns that into the page-url-only callback.
                videoInfo.url = URLDecoder.decode(sd_url, "UTF-8")
                Log.e("Extractor", "SD_URL :: Null")
                Log.e("Extractor", "SD_URL :: $sd_url")

                // description and hdLink are set only when an og:video tag was found. thumbnail
                // below comes from og:image whether or not a video exists.
                if (t1.find()) {
                    // Uses the first img tag with the _3chq class. It goes through the same &amp;
                    // unescaping and URL decoding as the video address.
                    val thumbUrl = response.substring(t1.start(), t1.end())
                    val thumnail_url = thumbUrl
                        .replace("<img class=\"_3chq\" src=\"", "")
                        .replace("\" />", "")
                        .replace("&amp;", "&")
                    Log.e("Extractor", "Thumbnail :: NULL")
                    Log.e("Extractor", "Thumbnail :: $thumnail_url")
                    videoInfo.description = URLDecoder.decode(thumnail_url, "UTF-8")
                }


                if (hd.find()) {
                    var sdPlainUrl = hd.group()
                    // The group starts with hd_src:" (8 characters) and ends with a quote. For
                    // hd_src:"X" this leaves X, with no decoding applied.
                    sdPlainUrl = sdPlainUrl.substring(8, sdPlainUrl.length - 1)
                    videoInfo.hdLink = sdPlainUrl
                    Log.e("Extractor", "HD_URL :: Null")
                    Log.e("Extractor", "HD_URL :: $sdPlainUrl")
                } else videoInfo.hdLink = null


            }
            // Runs even when no og:video tag matched, so a page with only an image still gets a
            // thumbnail, pageUrl and the two text fields, but a null url.
            if (t.find()) {
                val thumbUrl = response.substring(t.start(), t.end())
                val thumnail_url = thumbUrl
                    .replace("<meta property=\"og:image\" content=\"", "")
                    .replace("\" />", "")
                    .replace("&amp;", "&")
                Log.e("Extractor", "FILENAME :: NULL")
                Log.e("Extractor", "FILENAME :: $thumnail_url")
                videoInfo.thumbnail = URLDecoder.decode(thumnail_url, "UTF-8")
            }
            loaded(videoInfo)
        } else loaded(VideoInfo().also { it.pageUrl = url })
    } catch (e: Exception) {
        Log.e("download_item", "SD_URL ${e.message}")
        loaded(VideoInfo().also { it.pageUrl = url })
    }
}

fun isValidLink(link: String?) =
    link!!.trim() != "" && link.trim() != "null" && link.length > 25 && (link.substring(
        0,
        25
    ) == "https://www.facebook.com/" || link.substring(0, 16) == "https://fb.watch" || link.substring(
        0,
        22
    ) == "https://m.facebook.com")

/**
 * Returns true only when the system reports an active network that is also connected. Having no
 * active network at all gives false.
 */
@JvmStatic
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

/**
 * Matches the mobile home page address with the given query prefix. The url must be non-null, or
 * the !! throws.
 */
fun isHomeRedirect(url: String?) =
    url!!.startsWith("https://m.facebook.com/?stype=lo&jlou")

/**
 * True for two exact save-device addresses, for one pin-validation address found anywhere in the
 * url, or for two login prefixes. A null url fails both equals checks and then throws at the !!.
 */
fun isLoginRedirect(url: String?) =
    (url.equals("https://m.facebook.com/login/save-device/?login_source=login#_=_") || url.equals(
        "https://m.facebook.com/login/save-device/cancel/?flow=interstitial_nux_retry&nux_source=regular_login"
    )) || url!!.contains("https://m.facebook.com/login/device-based/validate-pin/?refid=") || url.startsWith(
        "https://m.facebook.com/login/device-based/login/async/?"
    ) || url.startsWith(
        "https://m.facebook.com/login/account_recovery/name_search/?flow=initiate_view&ls=initiate_view"
    )

/**
 * Hides the soft keyboard for whatever window the view is attached to. If the view is detached,
 * its window token is null and the call does nothing.
 */
@JvmStatic
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmStatic
fun setAdRequested(appPrefs: PrefsStore?, adPlacement: AdPlacement, isRequested: Boolean) {
    try {
        // The map is keyed by AdPlacement.name. A missing or empty map is swapped for a fresh
        // HashMap before the write. A null appPrefs or any failure is printed and nothing is stored.
        var adReqInfo = appPrefs!!.getMap("adReqInfoMap") ?: HashMap()
        if (adReqInfo.size == 0) adReqInfo = HashMap()

        adReqInfo[adPlacement.name] = isRequested

        appPrefs.putMap("adReqInfoMap", adReqInfo)

    } catch (e: Exception) {

        e.printStackTrace()
    }
}

/**
 * Returns false when this placement has no entry. Returns true on any failure, including a null
 * appPrefs.
 */
@JvmStatic
fun isAdRequested(appPrefs: PrefsStore?, adPlacement: AdPlacement): Boolean? {
    try {
        return appPrefs!!.getMap("adReqInfoMap")?.get(adPlacement.name) ?: false
    } catch (e: Exception) {

        e.printStackTrace()
        return true
    }
}

/**
 * A coroutine context element that can be installed to receive uncaught coroutine exceptions. Its
 * handleException body is empty, so nothing is logged or rethrown.
 */
class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}

private val exceptionHandler = ExceptionHandler()

/**
 * Builds a send intent for the file's content URI with the read grant and opens it in a chooser,
 * like shareVideo but with any MIME type and a package restriction.
 */
fun repostToFacebook(context: Context, video: File) {
    val fileUri = Uri.fromFile(video)
    val videoUri = FileProvider.getUriForFile(context, "com.downloadfacebookvideos.savefbvideos.provider", video)
    val videoIntent = Intent(Intent.ACTION_SEND)
    videoIntent.type = "application/octet-stream"      // for all type of file
    videoIntent.setDataAndType(videoUri, "*/*")     // for any type
    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri)
    videoIntent.setPackage("=")
    context.startActivity(Intent.createChooser(videoIntent, "send"))
}

/**
 * Opens a chooser for mail apps through a mailto URI with a preset subject.
 */
fun sendFeedback(context: Context) {

    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:support@app.example?&subject= Feedback for Facebook Video Downloader")
    context.startActivity(Intent.createChooser(intent, "Send feedback"))
}

/**
 * Shows the rating dialog. A choice of 4 stars or more opens the store page (the market URI first,
 * the web page if no activity handles it); any lower nonzero rating opens the feedback mail; zero
 * calls notNow. When forWhichPurpose is true, the submit and not-now buttons are hidden and the
 * activity is kept open after the store or mail step, so the rating bar alone drives the flow.
 */
fun showRatingDialog(
    activity: Activity,
    forWhichPurpose: Boolean = false,
    rated: () -> Unit ,
    notNow: () -> Unit
) {

    try {
        // Shared by the bar listener and the submit button: the listener writes the picked value
        // here, and submit reads it.
        var rating = 0.0f

        val view = LayoutInflater.from(activity).inflate(R.layout.first_time_rating_dialog_layout, null, false)

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        builder.setCancelable(true)
        // create and show the alert dialog
        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        alertDialog.setCanceledOnTouchOutside(true)
        // The views are looked up on the dialog after show(), because AlertDialog installs its
        // custom view only once it is shown.
        alertDialog.show()

        // Hides both buttons, leaving only the rating bar, which acts as soon as a star is picked.
        if (forWhichPurpose) {
            alertDialog.findViewById<View>(R.id.submit_rate).visibility = View.GONE
            alertDialog.findViewById<View>(R.id.not_now_rate).visibility = View.GONE
        }

        alertDialog.findViewById<TextView>(R.id.submit_rate).setOnClickListener {


            // Same thresholds as the bar listener below. For example, 3.5 stars calls rated and
            // opens the feedback mail, while 4.0 opens the store.
            if (rating >= 4) {
                rated.invoke()
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                    )
                    activity.finish()
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        )
                    )
                    if (!forWhichPurpose)
                        activity.finish()
                }
            } else if (rating > 0) {
                rated.invoke()
                sendFeedback(activity)
                if (!forWhichPurpose)
                    activity.finish()
            } else if (rating == 0.0f) {
                notNow.invoke()
            }
            alertDialog.dismiss()
        }
        alertDialog.findViewById<TextView>(R.id.not_now_rate).setOnClickListener { alertDialog.dismiss() }

        // The cast throws if the layout has no RatingBar with this id. The outer catch then prints
        // the error, and the dialog stays shown without a rating listener.
        val simpleRatingBar = alertDialog.findViewById<View>(R.id.simpleRatingBar) as RatingBar

        // Acts on every change, so picking a star runs the whole flow and dismisses the dialog
        // without the submit button. The rating is also stored for submit.
        simpleRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, ratingQ, b ->
                rating = ratingQ
                if (rating >= 4) {
                    rated.invoke()
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.packageName)
                            )
                        )
                        if (!forWhichPurpose)
                            activity.finish()
                    } catch (anfe: ActivityNotFoundException) {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                            )
                        )
                        if (!forWhichPurpose)
                            activity.finish()
                    }
                } else if (rating > 0) {
                    rated.invoke()
                    sendFeedback(activity)
                    if (!forWhichPurpose)
                        activity.finish()
                } else if (rating == 0.0f) {
                    notNow.invoke()
                }
                alertDialog.dismiss()
            }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Copies the link to the clipboard even when it is blank. The confirmation snackbar appears only
 * for non-blank text, and every exception, including a context that is not MainActivity, is
 * ignored.
 */
fun copyPostLink(context: Context, postLink: String) {
    try {
        val root = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("text label", postLink)
        root.setPrimaryClip(clipData)
        // The snackbar needs MainActivity's main_layout as its anchor view.
        if (postLink.trim() != "") {
            val snackbar: Snackbar =
                Snackbar.make(
                    (context as MainActivity).findViewById(R.id.main_layout),
                    context.getString(R.string.link_copied),
                    Snackbar.LENGTH_LONG
                )
            snackbar.view.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
            snackbar.show()
        }
    } catch (e: Exception) {
    }


}

/**
 * Asks for confirmation; delete runs only when the delete button is tapped. Cancelling, tapping
 * outside or pressing back just dismisses the dialog.
 */
fun showDeleteDialog(activity: Activity, delete:() -> Unit) {

    val view = LayoutInflater.from(activity).inflate(R.layout.delete_item_dialog_layout, null, false)

    val builder = AlertDialog.Builder(activity)
    builder.setView(view)
    builder.setCancelable(true)
    // create and show the alert dialog
    val alertDialog = builder.create()
    alertDialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    alertDialog.setCanceledOnTouchOutside(true)
    alertDialog.show()

    // The safe calls mean a layout without these buttons shows a dialog that can only be
    // dismissed.
    alertDialog.findViewById<TextView>(R.id.delete_btn)?.setOnClickListener {
        delete.invoke()
        alertDialog.dismiss()
    }
    alertDialog.findViewById<TextView>(R.id.delete_cancel_btn)?.setOnClickListener {
        alertDialog.dismiss()
    }

}

/**
 * The context must be a MainActivity, or the cast throws. The fragment is added under the tag
 * ActionBottomDialog.
 */
fun showTutorialFragment(context: Context) {

    val fragment = TutorialDialogFragment()
    val supportFragmentManager: FragmentManager = (context as MainActivity).supportFragmentManager
    fragment.show(supportFragmentManager, "ActionBottomDialog")
}

/**
 * Shows the remove-ads offer with the given price. Buy now dismisses the dialog and then runs the
 * purchase steps directly against MainActivity's billing processor; if that processor is null or
 * not yet initialized, nothing happens.
 */
fun showRemoveAdsDialog(
    context: Context,
    price: String
) {

    val view = LayoutInflater.from(context).inflate(
        R.layout.remove_ads_layout
        , null, false)

    val builder = AlertDialog.Builder(context)
    builder.setView(view)
    builder.setCancelable(true)
    // create and show the alert dialog
    val alertDialog = builder.create()
    alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
    // The price text is optional in the layout, but not_now and buy_now_btn must exist, or the
    // lookups fail before the dialog is shown.
    view.findViewById<TextView?>(R.id.discount_price_text)?.text = price
    view.findViewById<TextView>(R.id.not_now).setOnClickListener {
        alertDialog.dismiss()
    }

    // The context must be a MainActivity; the cast happens on tap, not when the dialog is built.
    view.findViewById<Button>(R.id.buy_now_btn).setOnClickListener {
        alertDialog.dismiss()
        (context as MainActivity).billingProcessor?.let {
            val productId = context.getString(R.string.product_id)

            var responseCode: Int
            var buyIntentBundle: Bundle? = null

            // Returns without starting a purchase until the processor reports it is initialized.
            if (!it.isInitialized()) return@let

            if (TextUtils.isEmpty(productId) || TextUtils.isEmpty("inapp")) return@let

            try {
                // The payload joins the product type, product id and a random UUID. It is saved on
                // the processor before the buy intent is requested, so the later purchase result
                // can be compared with it.
                val purchasePayload =
                    "inapp:" + productId + ":" + UUID.randomUUID().toString()
                it.savePurchasePayload(purchasePayload)

                // A null bundle ends the flow silently, with no error reported.
                buyIntentBundle =it.billingService.getBuyIntent(
                    3, it.contextPackageName, productId, "inapp", purchasePayload
                )

                if (buyIntentBundle == null) return@let

                responseCode = buyIntentBundle.getInt("RESPONSE_CODE")

                // Response 0 launches the purchase screen, and its result returns to MainActivity
                // under the processor's request code. Response 7 re-checks the owned purchases.
                // Any other code is reported as a billing error.
                when (responseCode) {
                    0 -> {
                        // Success
                        val pendingIntent =
                            buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT")
                        if (pendingIntent != null) {
                            context.startIntentSenderForResult(
                                pendingIntent.intentSender,
                                BillingProcessor.PURCHASE_FLOW_REQUEST_CODE, Intent(), 0, 0, 0
                            )
                        } else it.reportBillingError(103, null)
                    }
                    // Reloads cached products, then cached subscriptions, and queries owned
                    // purchases from the store only if neither cache holds the product id.
                    7 -> {
                        it.cachedProducts.reloadDataIfNeeded()
                        if (!it.cachedProducts.data.containsKey(productId)) {
                            it.cachedSubscriptions.reloadDataIfNeeded()
                            if (!it.cachedSubscriptions.data.containsKey(productId)) {
                                it.loadOwnedPurchasesFromGoogle()
                            }
                        }

                        // Looks in the product cache first and falls back to subscriptions only
                        // when notifying the handler. A failed merchant check reports an error
                        // instead of a purchase.
                        val transactionDetails = it.getPurchaseTransactionDetails(productId, it.cachedProducts)
                        if (!it.checkMerchant(transactionDetails)) {
                            Log.i("iabv3", "Invalid or tampered merchant id!")
                            it.reportBillingError(104, null)
                        } else {

                            if (it.eventHandler != null)
                                it.eventHandler.onProductPurchased(productId,
                                    transactionDetails ?: it.getPurchaseTransactionDetails(productId, it.cachedSubscriptions)
                                )
                        }
                    }
                    else -> {
                        it.reportBillingError(101, null)
                    }
                }
            } catch (ex: Exception) {
                Log.e("iabv3", "Error in purchase", ex)
                it.reportBillingError(110, ex)
            }

        }
    }
    alertDialog.setCanceledOnTouchOutside(true)
    alertDialog.show()

}

/**
 * Does nothing when billing is null. Otherwise the context must be an Activity, and the product id
 * comes from the product_id string resource.
 */
fun launchPurchase(context: Context, billing: BillingProcessor?) {
    billing?.purchase(context as Activity, context.getString(R.string.product_id))
}
}
