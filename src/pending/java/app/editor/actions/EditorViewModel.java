package app.editor.actions;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.library.sync.LibraryRepository;
import editor.EditorRepository;
import paywall.PaywallConfig;
import prefs.PreferenceCache;

/**
 * View model of the editor screen (older generation, built by ProviderHolder's default kind): it
 * holds the editor's data sources for the screen's lifetime.
 */
public final class EditorViewModel extends ViewModel {
    public final Context context;
    public final EditorRepository editorRepository;
    public final PreferenceCache preferenceCache;
    public final LibraryRepository libraryRepository;
    public final PaywallConfig paywallConfig;
    public final ExportCacheCleaner editorFiles;

    public EditorViewModel(Context context, EditorRepository editorRepository, PreferenceCache preferenceCache,
                           LibraryRepository libraryRepository, PaywallConfig paywallConfig, ExportCacheCleaner editorFiles) {
        this.context = context;
        this.editorRepository = editorRepository;
        this.preferenceCache = preferenceCache;
        this.libraryRepository = libraryRepository;
        this.paywallConfig = paywallConfig;
        this.editorFiles = editorFiles;
    }
}
