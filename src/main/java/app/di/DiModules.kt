/*
 * Builds the Koin module for the app: six singletons, each taken from a shared definition object,
 * and a factory for MainViewModel.
 */
package app.di

import app.ui.mainactivity.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object DiModules {
    val appModule = module {
        single(definition = TinyDbDefinition.INSTANCE)
        // The database file is "facebookdownloader.db"; the DAO is what is handed out.
        single(definition = DatabaseDefinition.INSTANCE)
        single(definition = AnalyticsDefinition.INSTANCE)
        single(definition = RemoteConfigDefinition.INSTANCE)
        single(definition = ViewModelDefinition.INSTANCE)
        single(definition = CrashlyticsDefinition.INSTANCE)
        // get() resolves the first constructor argument from this graph by type, and
        // androidContext() needs a context to have been given when Koin starts.
        viewModel { MainViewModel(get(), androidContext()) }
    }
}
