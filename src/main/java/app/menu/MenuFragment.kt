/*
 * Inflates the menu screen, hides its remove-ads entries once the view model reports a purchase,
 * and attaches click handlers that open dialogs or external intents, or call helpers in AppUtils.
 * Shared state comes from two injected objects: a MainViewModel scoped to the host activity, which
 * holds the purchase flag, remove-ads data and link LiveData, and a PrefsStore. All wiring happens
 * in onViewCreated, after inflation, because each handler finds its row through requireView(). The
 * logout and language handlers cast the context to MainActivity, so the fragment depends on being
 * hosted by that activity.
 */
package app.menu

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.download.AppUtils
import app.download.LanguageButtonClickListener
import app.download.LanguageItemClickListener
import app.download.PrefsStore
import app.ui.browser.BrowserFragment
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MenuFragment : Fragment() {
    /**
     * Obtained with Koin's sharedViewModel, so this is the activity-scoped instance that other
     * fragments of the same activity also see.
     */
    private val menuViewModel: MainViewModel by sharedViewModel()
    /**
     * Resolved from Koin once, when the fragment is constructed; used by the logout and language
     * handlers.
     */
    private val languagePrefs: PrefsStore = get()

    /**
     * Every use inside the fragment goes through this getter, including the lambdas and listener
     * objects created in onViewCreated.
     */
    fun getViewModel(): MainViewModel {
        return menuViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Portrait is requested on every resume, so the lock is applied again whenever the user
        // returns to this screen.
        this.getActivity()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Covers a purchase that already happened before the view existed; the observer below
        // handles one that completes while the menu is shown.
        if (getViewModel().isPurchased()) {
            val threeDotRemoveAdsLayout: ConstraintLayout? = this.requireView()
                .findViewById(R.id.option3_remove_ads)
            if (threeDotRemoveAdsLayout != null) {
                threeDotRemoveAdsLayout.setVisibility(GONE)
            }
            val removeAdsPageLayout: CardView? =
                this.requireView().findViewById(R.id.remove_adsBtn_layout)
            if (removeAdsPageLayout != null) {
                removeAdsPageLayout.setVisibility(GONE)
            }
        }
        // Tied to the view lifecycle owner, so the observer is removed in onDestroyView and
        // requireView() inside it does not run without a view. It only hides the rows on true; a
        // later false does not show them again.
        getViewModel().purchaseLiveData.observe(getViewLifecycleOwner(), Observer { aBoolean ->
            if (aBoolean) {
                val threeDotRemoveAdsLayout: ConstraintLayout? = this.requireView()
                    .findViewById(R.id.option3_remove_ads)
                if (threeDotRemoveAdsLayout != null) {
                    threeDotRemoveAdsLayout.setVisibility(GONE)
                }
                val removeAdsPageLayout: CardView? =
                    this.requireView().findViewById(R.id.remove_adsBtn_layout)
                if (removeAdsPageLayout != null) {
                    removeAdsPageLayout.setVisibility(GONE)
                }

            }
        })

        val howToDownloadLayout: ConstraintLayout? =
            this.requireView().findViewById(R.id.option1_how_to_download)
        if (howToDownloadLayout != null) {
            howToDownloadLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    // The context is checked on each click because the fragment may be detached by
                    // the time the listener runs.
                    val context = getContext()
                    if (context != null) {
                        AppUtils.showTutorialFragment(context)
                    }
                }
            })
        }

        val disclaimerLayout: ConstraintLayout = this.requireView().findViewById(R.id.option_disclaimer)
        disclaimerLayout.setOnClickListener {
            context?.let {
                val dialog: AlertDialog
                val okayButton: TextView
                // Right-to-left layouts use their own disclaimer layout
                if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    val dialogView =
                        LayoutInflater.from(it).inflate(R.layout.disclaimer_dialog_layout_ar, null, false)
                    val builder = AlertDialog.Builder(it)
                    builder.setView(dialogView)
                    builder.setCancelable(true)
                    dialog = builder.create()
                    // A transparent window background lets the inflated layout's own background
                    // and shape show instead of the default dialog frame.
                    dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                    okayButton = dialogView.findViewById(R.id.okay)
                } else {
                    val dialogView =
                        LayoutInflater.from(it).inflate(R.layout.disclaimer_dialog_layout, null, false)
                    val builder = AlertDialog.Builder(it)
                    builder.setView(dialogView)
                    builder.setCancelable(true)
                    dialog = builder.create()
                    dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                    okayButton = dialogView.findViewById(R.id.okay)
                }
                // Reads the dialog assigned in whichever branch ran; Kotlin allows this because
                // each branch assigns both vals exactly once.
                okayButton.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }
        val shareWithFriends: ConstraintLayout? =
            this.requireView().findViewById(R.id.option2_share_with_friends)
        if (shareWithFriends != null) {
            shareWithFriends.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    val context = getContext()
                    if (context != null) {
                        try {
                            // Builds a plain-text send intent and wraps it in a chooser, so the
                            // user picks the target app each time.
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.setType("application/octet-stream")
                            intent.setType("text/plain")
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Hey,\nVideo Downloader is fast, simple and amazing app that I use to download videos from facebook!\nhttp://link.example/app"
                            )
                            // Any exception from starting the chooser is caught and dropped
                            // without logging, so a failed share leaves no trace.
                            context.startActivity(Intent.createChooser(intent, "check this out"))
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }

        val TryThisRemoveAdsBtn: Button? =
            this.requireView().findViewById(R.id.try_remove_ads)
        if (TryThisRemoveAdsBtn != null) {
            TryThisRemoveAdsBtn.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    if (getContext() != null) {
                        val context: Context? = getContext()
                        if (context != null) {
                            // Passes the view model's removeAdsData along with the context, so the
                            // dialog works from the same shared data.
                            AppUtils.showRemoveAdsDialog(context, getViewModel().removeAdsData)
                        }
                    }
                }
            })
        }
        val privacyPolicyLayout: ConstraintLayout? =
            this.requireView().findViewById(R.id.privacy_policy)
        if (privacyPolicyLayout != null) {
            privacyPolicyLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    // Uses the clicked view's context rather than the fragment's; it is valid
                    // while the view is attached.
                    val context = view.getContext()
                    if (context != null) {
                        try {
                            val uri = Uri.parse("https://policy.example/privacy-policy.html")
                            // If no app can handle the view intent, the resulting exception is
                            // caught and written to the log.
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: Exception) {
                            Log.e("msg_exception", "privacy intent $e")
                        }
                    }
                }
            })
        }

        val logoutLayout: ConstraintLayout? =
            this.requireView().findViewById(R.id.option5_logout_facebook)
        if (logoutLayout != null) {
            logoutLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    val context = getContext()
                    if (context != null) {
                        // Throws ClassCastException if the fragment is hosted by any activity
                        // other than MainActivity.
                        val mainActivity: MainActivity = context as MainActivity
                        val dashboardNavFrag: NavHostFragment =
                            mainActivity.supportFragmentManager
                                .findFragmentById(R.id.main_navigation_graph) as NavHostFragment
                        // Takes the first child of the navigation host, so the current destination
                        // must already be added; an empty list throws IndexOutOfBoundsException.
                        val dashboardNavHostFrag: Fragment =
                            dashboardNavFrag.childFragmentManager.fragments[0]
                        // When the first child is not a DashboardFragment, the click does nothing
                        // further and no preference changes.
                        if (dashboardNavHostFrag is DashboardFragment) {
                            // Switch the dashboard to its second page and log out every browser page
                            val pager: ViewPager2? =
                                dashboardNavHostFrag.view?.findViewById(R.id.viewpager)
                            if (pager != null) {
                                // Page index 1 is the pager's second page; the call is skipped if
                                // the dashboard has no view yet.
                                pager.setCurrentItem(1)
                            }
                            dashboardNavHostFrag.requireContext()
                            // The flag is cleared before the browser pages log out, so it is
                            // already false when each logout() runs.
                            languagePrefs.putBoolean("IsLoggedInFromBottomSheet", false)
                            // Only children that are BrowserFragment instances are affected; other
                            // pages held by the dashboard are left alone.
                            for (fragment in dashboardNavHostFrag.childFragmentManager.fragments) {
                                if (fragment is BrowserFragment) {
                                    fragment.logout()
                                }
                            }
                        }
                    }
                }
            })
        }
        val feedbackLayout: ConstraintLayout? =
            this.requireView().findViewById(R.id.feedback_layout)
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    val context = view.getContext()
                    if (context != null) {
                        AppUtils.sendFeedback(context)
                    }
                }
            })
        }
        val languageSettingsLayout: ConstraintLayout? =
            this.requireView().findViewById(R.id.language_selection)
        if (languageSettingsLayout != null) {
            languageSettingsLayout.setOnClickListener {
                // postValue queues the nulls for the main thread, so observers see them on a later
                // frame, not while this handler is still running.
                getViewModel().parsedLinkLiveData.postValue(null)
                getViewModel().dashboardLinkLiveData.postValue(null)
                getViewModel().browserLinkLiveData.postValue(null)
                val activity = this.context as MainActivity
                // The stored value is a position in the choice_items array, with 0 used when
                // nothing has been saved yet.
                val currentLanguage = getViewModel().repository.tinyDb.prefs
                    .getInt("SELECTED_LANGUAGE", 0)
                // Writes through apply(), so the change is visible in memory at once and saved to
                // disk asynchronously.
                val update: (Int) -> Unit = { language ->
                    getViewModel().repository.tinyDb.prefs.edit()
                        .putInt("SELECTED_LANGUAGE", language).apply()
                }
                // Shared with the dialog's listeners
                val dialog = Ref.ObjectRef<Dialog>()
                // Ref.ObjectRef lets the separately defined listener classes get the dialog
                // instance, so they can dismiss it.
                dialog.element = Dialog(activity)
                // Starts at currentLanguage; the item-click listener and the select
                // button read and write the same Ref.
                val selectedLanguage = Ref.IntRef()
                selectedLanguage.element = currentLanguage
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.language_selection_dialog_layout, null)
                // The adapter, the checked item and the saved preference all use positions in this
                // one array, so its order must stay fixed.
                val languages = activity.resources.getStringArray(R.array.choice_items)
                val listView: ListView = dialogView.findViewById(R.id.listview)
                val selectButton: AppCompatTextView = dialogView.findViewById(R.id.select)
                val closeIcon: ImageView? = dialogView.findViewById(R.id.close_language_icon)
                val cancelButton: AppCompatTextView = dialogView.findViewById(R.id.cancel)
                dialog.element.window?.setBackgroundDrawableResource(R.drawable.white_background)
                // Single-choice mode lets setItemChecked show exactly one language as selected.
                listView.choiceMode = ListView.CHOICE_MODE_SINGLE
                listView.adapter = ArrayAdapter(activity, R.layout.language_item_layout, languages)
                listView.setSelection(1)
                // For example, with a saved value of 2 the third entry is checked and scrolled
                // into view; this runs after setSelection(1), so the final position is the current
                // language.
                listView.setItemChecked(currentLanguage, true)
                listView.smoothScrollToPosition(currentLanguage)
                // The listener gets the shared selection Ref, the update lambda, the prefs store
                // and the dialog Ref, so one click can change the choice that the select button
                // later reads.
                listView.onItemClickListener =
                    LanguageItemClickListener(selectedLanguage, update, languagePrefs, dialog)
                // The close icon is optional in the layout; the select and cancel buttons are used
                // without a null check.
                if (closeIcon != null) {
                    closeIcon.setOnClickListener { dialog.element.dismiss() }
                }
                // The select button reads selectedLanguage when clicked, not when the listener is
                // created, so it sees any change made by a list click.
                selectButton.setOnClickListener(
                    LanguageButtonClickListener(languages, selectedLanguage, update, dialog)
                )
                cancelButton.setOnClickListener { dialog.element.dismiss() }
                // The content view is set only after all listeners and the adapter are attached.
                dialog.element.setContentView(dialogView)
                // Skipping show() on a finishing activity avoids adding a dialog window to an
                // activity that is being torn down.
                if (!activity.isFinishing) {
                    dialog.element.show()
                }
            }
        }
    }
}
