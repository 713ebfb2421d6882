/*
 * Serves dependencies from an AppComponent by class id. For ids 1 to 5, get reads the component's
 * factory, getters or providers, and every other id falls back to flowProvider. Each result except
 * the request factory passes checkNotNullFromProvides, so a null from the component fails right
 * here. newViewModel builds a ServiceProvider from the same component, so both methods need the
 * component set first, and only the two-argument constructor sets it.
 */
package app.signin;

import analytics.events.AppComponent;
import analytics.settings.SessionSettings;

import app.moduleinstall.ServiceProvider;
import app.moduleinstall.ServiceProviderMarker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.styles.sharing.StyleImageUploader;

import network.ConnectivityDetector;

/**
 * A Provider whose classId chooses which component dependency get() returns.
 */
public final class DependencyProvider implements Provider {
    public int classId;
    /**
     * Null after the first two constructors; get then fails on the dereference, and newViewModel
     * fails on its builder check.
     */
    public AppComponent component;

    public DependencyProvider(int classId) {
        this.classId = classId;
    }

    public DependencyProvider(Preconditions checks) {
        // The Preconditions argument is ignored; id 9 matches no case, so get returns the
        // flowProvider flow.
        this(9);
    }

    public DependencyProvider(AppComponent component, int classId) {
        this.classId = classId;
        this.component = component;
    }

    public final ServiceProvider newViewModel() {
        // Throws IllegalStateException naming AppComponent when component is still null.
        Preconditions.checkBuilderRequirement(component, AppComponent.class);
        return new ServiceProvider(component, (ServiceProviderMarker) null);
    }

    @Override
    public final Object get() {
        int id = this.classId;
        switch (id) {
            case 1:
                // The request factory is returned without a null check, unlike the other cases.
                return this.component.createRequestFactory();
            case 2: {
                SessionSettings sessionStore = this.component.getSessionStore();
                // Throws NullPointerException if the component handed back null.
                Preconditions.checkNotNullFromProvides(sessionStore);
                return sessionStore;
            }
            case 3: {
                ConnectivityDetector connectivity = this.component.getConnectivity();
                Preconditions.checkNotNullFromProvides(connectivity);
                return connectivity;
            }
            case 4: {
                MutableStateFlow flow;
                // id is 4 on this path, so the pushProvider flow is the one returned.
                switch (id) {
                    case 4:
                        flow = (MutableStateFlow) this.component.pushProvider.get();
                        Preconditions.checkNotNullFromProvides(flow);
                        break;
                    default:
                        flow = (MutableStateFlow) this.component.flowProvider.get();
                        Preconditions.checkNotNullFromProvides(flow);
                        break;
                }
                return flow;
            }
            case 5: {
                // Whatever tokenProvider yields is cast to StyleImageUploader; any other type
                // fails with ClassCastException.
                StyleImageUploader styleImageUploader = (StyleImageUploader) this.component.tokenProvider.get();
                Preconditions.checkNotNullFromProvides(styleImageUploader);
                return styleImageUploader;
            }
            default: {
                MutableStateFlow flow;
                // id is never 4 here, so every other id, for example 0 or 9, returns the
                // flowProvider flow.
                switch (id) {
                    case 4:
                        flow = (MutableStateFlow) this.component.pushProvider.get();
                        Preconditions.checkNotNullFromProvides(flow);
                        break;
                    default:
                        flow = (MutableStateFlow) this.component.flowProvider.get();
                        Preconditions.checkNotNullFromProvides(flow);
                        break;
                }
                return flow;
            }
        }
    }
}
