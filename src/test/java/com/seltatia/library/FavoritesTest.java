/*
 * Runs the favourites flow end to end against the stub server. A user signs in by email key and
 * opens a style collection from the library. Adding a style there stores it on the server, and the
 * "My styles" tab lists it again from the server. The test waits on repository state, on recorded
 * requests and on view holders through await, which fails with a named message on timeout. The
 * local favourites are blanked in the repository's state flow so anything listed has to come from
 * the server. A second test checks that tapping the search icon starts the search.
 */
package com.seltatia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.events.AppComponent;
import app.library.LibraryFragment2;
import app.library.StyleItem;
import app.library.sync.LibraryRepository;
import app.signin.AuthSessionStore;
import app.signin.EmailRequestCoroutineKt;
import app.signin.GoogleSignInInteractor;
import com.seltatia.PrismaApplication;
import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.activity.LibraryCollectionActivity;
import com.seltatia.starter.StarterActivity;
import com.seltatia.styles.storage.StylesGateway;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StubServer;
import widgets.recycler.ItemListController;

/** Favourites: the add button of a collection's style stores it on the server, and "My styles" lists it from there. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idles the main looper with 50 ms sleeps for up to 100 rounds, then asserts the condition
     * with the given description. Unlike the plain polling loops, a timeout fails here.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Copies the server's request log while holding its lock, so reading it does not race with any
     * writer that locks the same list.
     */
    private List<String> requests() {
        synchronized (server.requests) {
            return new ArrayList<>(server.requests);
        }
    }

    /**
     * Iterates over a copy of the adapter's items and returns the first StyleItem whose style has
     * the given id, or null when none is shown.
     */
    private static StyleItem shown(ItemListController list, String styleId) {
        for (Object item : new ArrayList<>(list.adapter.items)) {
            if (item instanceof StyleItem && ((StyleItem) item).style.getId().equals(styleId)) return (StyleItem) item;
        }
        return null;
    }

    @Test
    public void addedFavouriteIsStoredAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = PrismaApplication.getAppComponent(app);
        GoogleSignInInteractor interactor = component.createSyncService();
        // runBlocking waits for the email request coroutine to finish, so the server has a key for
        // ann before the next step reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> EmailRequestCoroutineKt.requestEmail(scope, interactor, "ann@example.com", done));
        // Opening the starter with the verification link carrying the server's key is what signs
        // ann in; the await below waits for it.
        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("prisma://verification/" + server.sentKey("ann@example.com")))).setup();
        AuthSessionStore session = component.createAuthHelper();
        await("signed in", session::isLoggedIn);

        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, new Intent(app, LibraryActivity.class)).setup().get();
        LibraryRepository repository = library.stylesGateway;
        // Waits both for a non-empty library and for the favourites request, so later server
        // results are not mixed with the startup fetch.
        await("library and favourites fetched", () -> !repository.getState().getValue().getLibrary().isEmpty()
                && requests().contains("GET /library/favorites"));
        // Tapping the classic collection starts the collection activity, which is then built from
        // that same intent.
        library.binding.explorePrismaClassicView.performClick();
        Intent next = shadowOf(library).getNextStartedActivity();
        LibraryCollectionActivity collection = Robolectric.buildActivity(LibraryCollectionActivity.class, next).setup().get();
        // Waits until the mosaic item is shown and bound to a view holder, because the buttons
        // below are reached through the holder.
        await("collection shown", () -> shown(collection.listDecorator, "mosaic") != null && shown(collection.listDecorator, "mosaic").viewHolder != null);

        // At 320 dp the row of three shows each cell's picture, name and button on screen.
        await("the style's name and add button show", () -> shown(collection.listDecorator, "mosaic").viewHolder.styleName.getGlobalVisibleRect(new android.graphics.Rect())
                && shown(collection.listDecorator, "mosaic").viewHolder.addStyleButton.getGlobalVisibleRect(new android.graphics.Rect()));
        shown(collection.listDecorator, "mosaic").viewHolder.addStyleButton.performClick();
        await("stored on the server", () -> List.of("mosaic").equals(server.favoritesOf("ann@example.com")));
        // The add button stores the favourite without closing the collection screen.
        assertFalse("the add button keeps the screen open", collection.isFinishing());

        // "My styles" starts from nothing here, so what it lists comes from the server.
        StylesGateway.State state = repository.getState().getValue();
        repository.getStateFlow().setValue(new StylesGateway.State(state.getLibrary(), List.of(), state.getDaily(), state.getSources(), state.getOffline()));
        // The tab at index 1 holds the favourites fragment.
        library.binding.tabs.getTabAt(1).select();
        LibraryFragment2 favourites = library.favoritesFragment.getValue();
        await("listed", () -> favourites.isAdded() && shown(favourites.listDecorator, "mosaic") != null);
        // Only the single stored favourite is listed.
        assertEquals(1, favourites.listDecorator.adapter.items.size());

        // Its view made anew, as on a return from the back stack, lists them from the server again.
        repository.getStateFlow().setValue(new StylesGateway.State(state.getLibrary(), List.of(), state.getDaily(), state.getSources(), state.getOffline()));
        library.getSupportFragmentManager().beginTransaction().detach(favourites).commitNow();
        library.getSupportFragmentManager().beginTransaction().attach(favourites).commitNow();
        // The reattached view must list mosaic again, even though the state was blanked just
        // before.
        await("listed again", () -> shown(favourites.listDecorator, "mosaic") != null);
    }

    @Test
    public void searchWordStartsTheSearch() throws Exception {
        // No sign-in is done in this test; the library opens without a session.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class)).setup().get();
        // With the field blank the clear icon is faded out over the word Search; its tap starts the search.
        library.binding.searchIcon.performClick();
        // The search counts as started once the edit text has focus and the search list container
        // is visible.
        await("search started", () -> library.binding.searchEditText.hasFocus() && library.binding.searchListContainer.getVisibility() == View.VISIBLE);
    }
}
