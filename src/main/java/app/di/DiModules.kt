package app.di

import androidx.room.Room
import app.database.AppDatabase
import app.database.DownloadTable
import app.download.TinyDB
import app.splash.ads.AdsManager
import app.ui.mainactivity.MainViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object DiModules {
    /**
     * Each single is built once, on first request.
     */
    val module = module {
        single { TinyDB(androidContext()) }
        // The database file is named after DownloadTable.table.
        single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, DownloadTable.table).build() }
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { FirebaseRemoteConfig.getInstance() }
        single { AdsManager(androidContext()) }
        single { FirebaseCrashlytics.getInstance() }
        // Fragments using sharedViewModel receive the activity's instance.
        viewModel { MainViewModel(get()) }
    }
}
