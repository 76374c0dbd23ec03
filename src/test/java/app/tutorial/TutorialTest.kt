/*
 * Checks the first-start tutorial dialog over the dashboard and the drawing of its page indicator.
 * The first test walks the dialog's pages with its buttons, reading the indicator through its
 * saved state. It then checks that finishing stores "is_tutorial", that a second launch skips the
 * dialog, and that the menu entry shows it again. The second test draws with IndicatorDrawer onto
 * a Canvas that only records circle radii.
 */
package app.tutorial

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import animation.type.AnimationType
import app.start.stopApp
import app.start.waitForDashboard
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.rd.PageIndicatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import view.indicator.IndicatorDrawer
import view.state.IndicatorOptions
import view.state.IndicatorSavedState
import view.state.Orientation

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    @After
    fun tearDown() {
        stopApp()
    }

    /**
     * isAdded skips a dismissed dialog that may still be listed among the fragments.
     */
    private fun tutorial(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<TutorialDialogFragment>().firstOrNull { it.isAdded }

    @Test
    fun firstStartTutorialStepsToDoneAndIsNotShownAgain() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)
        val view = tutorial(activity)!!.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.tutorial_viewpager)
        val next = view.findViewById<TextView>(R.id.next_tutorial_text)
        val skip = view.findViewById<Button>(R.id.skip)
        val dots = view.findViewById<PageIndicatorView>(R.id.pageIndicatorView)
        // The indicator's page count and selection are read from the state it saves, stored under
        // its view id.
        fun dotsState(): IndicatorSavedState {
            val states = SparseArray<Parcelable>()
            dots.saveHierarchyState(states)
            return states[dots.id] as IndicatorSavedState
        }
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, dotsState().pageCount)
        assertEquals(listOf("Skip", "Next"), listOf(skip.text, next.text).map { it.toString() })

        // Three taps on "next" from page 0 reach page 3, the last of four.
        repeat(3) { view.findViewById<android.view.View>(R.id.next_tutorial).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, pager.currentItem)
        assertEquals(3, dotsState().selectedPosition)
        assertEquals(listOf("Previous", "Done"), listOf(skip.text, next.text).map { it.toString() })

        // On the last page the left button reads "Previous", so this tap goes back to page 2.
        skip.performClick()
        assertEquals(2, dotsState().selectedPosition)
        assertEquals("Next", next.text.toString())
        view.findViewById<android.view.View>(R.id.next_tutorial).performClick()
        assertEquals("Done", next.text.toString())
        view.findViewById<android.view.View>(R.id.next_tutorial).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(tutorial(activity))
        assertTrue(activity.getViewModel().repository.getBoolean("is_tutorial"))
        assertEquals(true, activity.getViewModel().tutorialDone.value)

        // The next start shows no tutorial
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForDashboard(again)
        assertNull(tutorial(again))

        // The menu's "how to download" shows it again
        dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.requireView().findViewById<android.view.View>(R.id.option1_how_to_download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checked on the first activity, whose dashboard received the click.
        assertNotNull(tutorial(activity))
    }

    @Test
    fun scaleAnimationsSizeTheSelectedDotApart() {
        val radii = mutableListOf<Float>()
        // Only the radius of each drawn circle is kept, in drawing order.
        val canvas = object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { radii += radius }
        }
        for (type in listOf(AnimationType.SCALE, AnimationType.SCALE_DOWN)) {
            // With radius 10 and scale factor 1.5, a scaled dot has radius 15; position 1 is the
            // selected one.
            val drawer = IndicatorDrawer(IndicatorOptions(Orientation.HORIZONTAL, type).apply { radius = 10; scaleFactor = 1.5f; selectedPosition = 1 })
            // For each type, dot 0 is drawn and then dot 1.
            for (i in 0..1) { drawer.currentPosition = i; drawer.draw(canvas, false) }
        }
        // SCALE draws unselected 10 and selected 15; SCALE_DOWN reverses this, giving 15 and then
        // 10.
        assertEquals(listOf(10f, 15f, 15f, 10f), radii)
    }
}
