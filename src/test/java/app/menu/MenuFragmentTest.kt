package app.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.download.PrefsStore
import app.start.stopApp
import app.start.waitForDashboard
import app.tutorial.TutorialDialogFragment
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The menu tab (dashboard page 3), driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    private val startLocale = Locale.getDefault()
    private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private val prefs get() = PrefsStore(controller.get())

    @After
    fun tearDown() {
        stopApp()
        Locale.setDefault(startLocale)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMenu(): Fragment {
        val dashboard = waitForDashboard(controller.get())
        dashboard.requireView().findViewById<TabLayout>(R.id.tablayout).getTabAt(3)!!.select()
        idle()
        return dashboard.childFragmentManager.fragments.first { it is MenuFragment && it.isResumed }
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun Fragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** The disclaimer's text view that asks for right-to-left text exists only in the _ar layout. */
    private fun arabicDisclaimer(okay: View) =
        (0 until (okay.parent as ViewGroup).childCount).any { (okay.parent as ViewGroup).getChildAt(it).textDirection == View.TEXT_DIRECTION_RTL }

    @Test
    fun rowsOpenTheTutorialTheDisclaimerAndTheirPages() {
        val menu = openMenu()
        menu.click(R.id.option1_how_to_download)
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("ActionBottomDialog") is TutorialDialogFragment)

        menu.click(R.id.option_disclaimer)
        val disclaimer = ShadowAlertDialog.getLatestAlertDialog()
        val okay = disclaimer.findViewById<View>(R.id.okay)
        assertTrue(disclaimer.isShowing)
        assertFalse(arabicDisclaimer(okay))
        okay.performClick()
        assertFalse(disclaimer.isShowing)

        menu.click(R.id.option2_share_with_friends)
        val share = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Video Downloader"))

        menu.click(R.id.privacy_policy)
        val policy = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://policy.example/privacy-policy.html", policy.dataString)

        menu.click(R.id.feedback_layout)
        val mail = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }

    @Test
    fun removeAdsAnswersUnpaidUntilAPurchaseCompletes() {
        val menu = openMenu()
        menu.click(R.id.try_remove_ads)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("", dialog.findViewById<TextView>(R.id.discount_price_text).text.toString())
        dialog.findViewById<View>(R.id.buy_now_btn).performClick()
        idle()
        val viewModel = controller.get().getViewModel()
        assertFalse(dialog.isShowing)
        assertFalse(viewModel.isPurchased())
        assertEquals(false, viewModel.purchaseLiveData.value)
        assertTrue(menu.shown(R.id.option3_remove_ads) && menu.shown(R.id.remove_adsBtn_layout))

        // Only a completed purchase makes the product paid: both entry points go at once and stay gone
        controller.get().billingProcessor!!.completePurchaseForTest(controller.get().getString(R.string.product_id))
        idle()
        assertTrue(viewModel.isPurchased())
        assertFalse(menu.shown(R.id.option3_remove_ads) || menu.shown(R.id.remove_adsBtn_layout))
        controller.recreate()
        val recreated = openMenu()
        assertFalse(recreated.shown(R.id.option3_remove_ads) || recreated.shown(R.id.remove_adsBtn_layout))
    }

    @Test
    fun logOutOpensTheBrowserPageAndDropsTheLogin() {
        val menu = openMenu()
        prefs.putBoolean("IsLoggedInFromBottomSheet", true)
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=1")
        menu.click(R.id.option5_logout_facebook)
        assertEquals(1, menu.requireParentFragment().requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem)
        assertFalse(prefs.prefs.getBoolean("IsLoggedInFromBottomSheet", true))
        assertNull(CookieManager.getInstance().getCookie("https://m.facebook.com"))
    }

    @Test
    fun languageDialogSwitchesTheActivityLocale() {
        val first = controller.get()
        val menu = openMenu()
        menu.click(R.id.language_selection)
        var dialog = ShadowDialog.getLatestDialog()
        var list = dialog.findViewById<ListView>(R.id.listview)
        assertEquals(24, list.count)
        assertEquals(0, list.checkedItemPosition)
        shadowOf(list).performItemClick(2) // Arabic
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(2, prefs.prefs.getInt("SELECTED_LANGUAGE", -1))
        assertEquals(mapOf("SPLASH" to false, "MAIN_SCREEN" to false, "DOWNLOAD_LIST_SCREEN" to false, "DOWNLOAD_BUTTON" to false),
            prefs.getMap("adReqInfoMap"))
        val arabic = controller.get()
        assertNotSame(first, arabic)
        assertEquals("ar", arabic.resources.configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)

        // The recreated menu: the disclaimer takes its _ar layout, and Select without a pick keeps Arabic
        val arabicMenu = openMenu()
        arabicMenu.click(R.id.option_disclaimer)
        assertTrue(arabicDisclaimer(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.okay)))
        arabicMenu.click(R.id.language_selection)
        dialog = ShadowDialog.getLatestDialog()
        list = dialog.findViewById(R.id.listview)
        assertEquals(2, list.checkedItemPosition)
        dialog.findViewById<View>(R.id.select).performClick()
        idle()
        assertEquals(2, prefs.prefs.getInt("SELECTED_LANGUAGE", -1))
        assertEquals("ar", controller.get().resources.configuration.locales[0].language)
    }
}
