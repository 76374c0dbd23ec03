// Bridge: androidx.lifecycle.ViewModelKt under its obfuscated first-commit name (z = getViewModelScope); hands on, no logic of its own.
package h.h.b;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class g_2 {
    public static CoroutineScope z(ViewModel viewModel) { return ViewModelKt.getViewModelScope(viewModel); }
}
