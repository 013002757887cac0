/*
 * Exposes the MMKV state flow of the repository it receives, so screens can observe it through
 * this view model.
 */
package dev.bg.octo.ui;

import androidx.lifecycle.ViewModel;

import dev.bg.octo.repository.MMKVRepository;
import dev.bg.octo.repository.MMKVRepositoryImpl;
import dev.bg.octo.repository.MMKVState;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.ResultKt;

public final class NavigationViewModel extends ViewModel {
    public final StateFlow<MMKVState> mmkvState;

    public NavigationViewModel(MMKVRepository mmkvRepository) {
        Intrinsics.checkNotNullParameter(mmkvRepository, "mmkvRepository");
        // The constructor needs the concrete MMKVRepositoryImpl, because any other MMKVRepository
        // implementation fails this cast with ClassCastException.
        this.mmkvState = ((MMKVRepositoryImpl) mmkvRepository).getMmkvState();
    }
}
