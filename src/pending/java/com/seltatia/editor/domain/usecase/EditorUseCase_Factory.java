/*
 * Dagger factory that builds EditorUseCase from six injected providers: styles, data, session,
 * library storage, editor config and face detection. The component obtains it through create, then
 * calls get whenever it needs a use case. Each get passes the providers to newInstance, which
 * resolves every one at that moment. A use case therefore receives whatever instances the
 * providers return at that point, and any scoping or sharing is decided by the providers, not
 * here.
 */
package com.seltatia.editor.domain.usecase;

import com.seltatia.data.DataRepository;
import com.seltatia.editor.domain.EditorConfig;
import com.seltatia.face.FaceDetector;
import com.seltatia.session.SessionManager;
import com.seltatia.styles.repository.StylesRepository;
import com.seltatia.userlibrary.storage.LibraryStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorUseCase_Factory implements Factory<EditorUseCase> {
    /**
     * Held unresolved, so nothing is built until get is called.
     */
    private final Provider<StylesRepository> styleProvider;
    private final Provider<DataRepository> dataProvider;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<LibraryStorage> libraryProvider;
    private final Provider<EditorConfig> editorConfigProvider;
    private final Provider<FaceDetector> faceProvider;

    public EditorUseCase_Factory(Provider<StylesRepository> styleProvider,
                                 Provider<DataRepository> dataProvider,
                                 Provider<SessionManager> sessionProvider,
                                 Provider<LibraryStorage> libraryProvider,
                                 Provider<EditorConfig> editorConfigProvider,
                                 Provider<FaceDetector> faceProvider) {
        this.styleProvider = styleProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
        this.libraryProvider = libraryProvider;
        this.editorConfigProvider = editorConfigProvider;
        this.faceProvider = faceProvider;
    }

    @Override
    public EditorUseCase get() {
        return newInstance(
                this.styleProvider,
                this.dataProvider,
                this.sessionProvider,
                this.libraryProvider,
                this.editorConfigProvider,
                this.faceProvider
        );
    }

    /**
     * Calls get on each provider in the order of EditorUseCase's constructor parameters.
     * Reordering these arguments would silently swap same-typed dependencies or fail to compile.
     */
    public static EditorUseCase newInstance(Provider<StylesRepository> styleProvider,
                                            Provider<DataRepository> dataProvider,
                                            Provider<SessionManager> sessionProvider,
                                            Provider<LibraryStorage> libraryProvider,
                                            Provider<EditorConfig> editorConfigProvider,
                                            Provider<FaceDetector> faceProvider) {
        return new EditorUseCase(
                styleProvider.get(),
                dataProvider.get(),
                sessionProvider.get(),
                libraryProvider.get(),
                editorConfigProvider.get(),
                faceProvider.get()
        );
    }

    /**
     * Static entry point used in place of the constructor; it only wraps the providers and
     * resolves nothing.
     */
    public static EditorUseCase_Factory create(Provider<StylesRepository> styleProvider,
                                               Provider<DataRepository> dataProvider,
                                               Provider<SessionManager> sessionProvider,
                                               Provider<LibraryStorage> libraryProvider,
                                               Provider<EditorConfig> editorConfigProvider,
                                               Provider<FaceDetector> faceProvider) {
        return new EditorUseCase_Factory(styleProvider, dataProvider, sessionProvider, libraryProvider,
                editorConfigProvider, faceProvider);
    }
}
