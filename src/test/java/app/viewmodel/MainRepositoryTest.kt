/*
 * Checks that MainRepository, resolved from a Koin container built from the tiny-db, database,
 * remote-config and view-model definitions, starts not ready and becomes ready only after the main
 * looper runs its queued work. The test then compares the published LiveData values with a default
 * RemoteAdSettings, checks the three links and the stored "cp_ad" text, and round-trips the
 * "cp_int" flag through setFlag and getBoolean.
 */
package app.viewmodel

import android.app.Application
import android.os.Looper
import app.database.DownloadDao
import app.di.DatabaseDefinition
import app.di.RemoteConfigDefinition
import app.di.TinyDbDefinition
import app.di.ViewModelDefinition
import app.start.stopApp
import com.google.firebase.FirebaseApp
import com.example.facebookvideodownloader.database.DataDb
import com.example.facebookvideodownloader.utils.RemoteAdSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainRepositoryTest {
    private lateinit var dao: DownloadDao

    @After
    fun tearDown() = stopApp()

    @Test
    fun configFetchPublishesAdSettingsLinksAndFlags() {
        val app = RuntimeEnvironment.getApplication()
        // Called before startKoin, so a default FirebaseApp already exists when the remote-config
        // definition is resolved.
        FirebaseApp.initializeApp(app)
        // Clears the DAO held statically on DataDb's companion, so the definitions below do not
        // start from a value left by earlier code in the same JVM.
        DataDb.Companion.downloadDao = null
        val koin = startKoin {
            androidContext(app)
            modules(module {
                single(definition = TinyDbDefinition.INSTANCE)
                single(definition = DatabaseDefinition.INSTANCE)
                single(definition = RemoteConfigDefinition.INSTANCE)
                single(definition = ViewModelDefinition.INSTANCE)
            })
        }.koin
        // Resolved from the container rather than constructed, so every dependency comes from the
        // four single definitions.
        val repository = koin.get<MainRepository>()
        dao = repository.downloadDao
        // Still false here because the readiness change is posted to the main looper rather than
        // made during construction.
        assertEquals(false, repository.ready.value)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, repository.ready.value)
        // A freshly constructed RemoteAdSettings supplies the expected values because in this
        // setup the fetch publishes the defaults.
        val defaults = RemoteAdSettings()
        assertEquals(defaults.Download_Complete_Int, repository.remoteAdDetails.value)
        assertEquals(defaults.Home_Native, repository.homeNativeAd.value)
        assertEquals(defaults.Splash_Native, repository.splashNativeAd.value)
        val links = repository.links.value!!
        assertEquals(3, links.size)
        assertTrue(links[0].link.endsWith("appone"))
        assertTrue(repository.tinyDb.prefs.getString("cp_ad", "")!!.contains("appthree"))
        assertTrue(repository.getBoolean("cp_int"))
        // setFlag writes the same key that getBoolean reads, so the flag goes from true to false.
        repository.setFlag(false, "cp_int")
        assertEquals(false, repository.getBoolean("cp_int"))
    }
}
