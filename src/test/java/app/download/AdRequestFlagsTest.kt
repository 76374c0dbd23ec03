package app.download

import android.app.Application
import com.example.facebookvideodownloader.AdPlacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRequestFlagsTest {
    @Test
    fun flagsAreStoredPerPlacementAndAMissingOneReadsAsNotRequested() {
        val prefs = PrefsStore(RuntimeEnvironment.getApplication())
        assertEquals(false, AppUtils.isAdRequested(prefs, AdPlacement.MAIN_SCREEN))

        AppUtils.setAdRequested(prefs, AdPlacement.DOWNLOAD_BUTTON, true)
        AppUtils.setAdRequested(prefs, AdPlacement.DOWNLOAD_LIST_SCREEN, false)
        AppUtils.setAdRequested(prefs, AdPlacement.MAIN_SCREEN, true)

        assertEquals(true, AppUtils.isAdRequested(prefs, AdPlacement.DOWNLOAD_BUTTON))
        assertEquals(false, AppUtils.isAdRequested(prefs, AdPlacement.DOWNLOAD_LIST_SCREEN))
        assertEquals(true, AppUtils.isAdRequested(prefs, AdPlacement.MAIN_SCREEN))
        assertEquals(false, AppUtils.isAdRequested(prefs, AdPlacement.SPLASH))
        assertEquals(mapOf("DOWNLOAD_BUTTON" to true, "DOWNLOAD_LIST_SCREEN" to false, "MAIN_SCREEN" to true), prefs.getMap("adReqInfoMap"))
    }
}
