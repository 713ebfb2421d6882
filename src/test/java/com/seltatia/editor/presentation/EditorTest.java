/*
 * Drives EditorView under Robolectric with native graphics and a StubServer, mostly through
 * openFromGallery. That helper opens home, imports a generated photo through the gallery task,
 * builds the editor from the intent home started and waits until the photo, the styles strip and
 * idle processing are all in place. Shown pixels are read from ShadowGLES20's texture map by the
 * current image's texture id, so colour checks tell the plain photo (red left, blue right) from
 * the mosaic result, whose colours are inverted. Editors opened here are kept in the static opened
 * list and torn down after each test, and await polls the main looper and fails with its message
 * on timeout.
 */
package com.seltatia.editor.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.editor.actions2.AdjustmentsState;
import app.editor.actions2.BackgroundState;
import app.editor.actions2.FrameState;
import app.editor.actions2.IntensityState;
import com.seltatia.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.editor.actions2.StyleState;
import com.seltatia.background.BackgroundGateway;
import com.seltatia.beauty.pipeline.Pipeline;
import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.widgets.FilterSeekBar;
import app.gallery.support.ShowGalleryImageTask;
import app.library.LibraryFragment;
import app.paywall3.PaywallFragment;
import app.purchase.PaywallRoutesTest;
import prefs.PreferenceCache;
import app.library.sync.LibraryRepository;
import com.seltatia.PrismaApplication;
import com.seltatia.camera.ui.ExternalImportActivity;
import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.starter.StarterActivity;
import com.seltatia.main.gallery.GalleryFragment;
import com.seltatia.main.home.HomeActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import engine.ShadowGLES20;
import server.StubServer;
import styles.AddStyleItem;
import styles.StyleItem;

/** The editor's jobs, through EditorView as the gallery opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // The flag is static, so it is reset before each test whatever an earlier test left in it.
        PaywallFragment.isPaywallShowing = false; // a fresh process: no paywall showing
    }

    /** The editors opened by openFromGallery, closed after each test as a user leaves them. */
    static final List<ActivityController<EditorView>> opened = new ArrayList<>();

    @After
    public void stopServer() {
        // Each editor still in the list is paused, stopped and destroyed, ending its
        // lifecycle-bound work before the next test; a test that closes an editor itself removes
        // it from the list first.
        opened.forEach(editor -> editor.pause().stop().destroy());
        opened.clear();
        server.stop();
    }

    /** A photo of a phone camera's size: left half red, right half blue. */
    static File photo() throws Exception {
        return photo(false);
    }

    /** The same, or (face) a skin-coloured oval on grey. */
    static File photo(boolean face) throws Exception {
        // 1600×1200 ARGB. Without face, the whole picture is filled red, then clipped to x
        // 800..1600 and filled blue, which gives a red left half and a blue right half. With face,
        // it is grey with a skin-coloured oval in the box (600, 300)-(1000, 800).
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(face ? Color.GRAY : Color.RED);
        if (face) {
            android.graphics.Paint skin = new android.graphics.Paint();
            skin.setColor(Color.rgb(224, 172, 105));
            canvas.drawOval(600, 300, 1000, 800, skin);
        } else {
            canvas.clipRect(800, 0, 1600, 1200);
            canvas.drawColor(Color.BLUE);
        }
        // Always the same file, picked.jpg, so each call overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which is why colour checks use bounds
            // such as above 240 or below 15 and not exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Up to 300 rounds. Each round advances the main looper's clock by 50 ms, which runs delayed
     * tasks that are due, and sleeps 50 ms so background threads can post their results; that is
     * about 15 s in all. Unlike a silent poll, it asserts the condition at the end, so a timeout
     * fails with the message what.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The editor as the gallery's pick opens it, once it shows the photo and the styles and takes taps. */
    static EditorView openFromGallery() throws Exception {
        return openFromGallery(created -> { });
    }

    /** The same, with the created editor handed to the caller before it starts. */
    static EditorView openFromGallery(Consumer<EditorView> created) throws Exception {
        return openFromGallery(false, created);
    }

    /**
     * Hands the created editor to the caller before start, so listeners registered there (as
     * paywalls does) see fragments created during the first start. The controller enters opened
     * before start, so teardown closes it even when a later wait fails.
     */
    static EditorView openFromGallery(boolean face, Consumer<EditorView> created) throws Exception {
        ActivityController<EditorView> controller = Robolectric.buildActivity(EditorView.class, pickInGallery(face)).create();
        created.accept(controller.get());
        opened.add(controller);
        // Driven step by step instead of with setup(), so postCreate is called explicitly with no
        // saved state.
        EditorView editor = controller.start().postCreate(null).resume().visible().get();
        // Ready means all of the following: a state whose image has a nonzero texture id, a styles
        // adapter with items, no processing running in the feature, no style progress, and an
        // inactive processing progress view.
        await("the editor shows the photo and the styles", () -> editor.getCurrentState() != null && editor.getCurrentState().image.getId() != 0
                && editor.binding.rvStyles.getAdapter() != null && editor.binding.rvStyles.getAdapter().getItemCount() > 0
                && !editor.bindings.feature.getState().isProcessingRunning() && !editor.getCurrentState().isStyleProgressVisible
                && !editor.binding.vProcessingProgress.getActive());
        return editor;
    }

    /** The gallery's pick: the photo is imported and ActionFactory.openEditor asks for the editor. */
    static Intent pickInGallery(boolean face) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Index 0 in createIntent gives a home whose gallery fragment can be found by the tag
        // GalleryFragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, 0)).setup().get();
        GalleryFragment gallery = (GalleryFragment) home.getSupportFragmentManager().findFragmentByTag("GalleryFragment");
        // The library's favourites and daily style, as the library screen fetches them.
        LibraryRepository library = PrismaApplication.getAppComponent(app).libraryRepository();
        // runBlocking calls the suspend functions from Java: the lambda receives the continuation
        // as done and passes it on, so the call returns only after the fetch has ended.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> library.fetchFavorites(done));
        Uri picked = Uri.fromFile(photo(face));
        // Runs the gallery's import of the picked file, which ends by starting the editor from
        // home; Robolectric records that start instead of launching it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> new ShowGalleryImageTask(gallery, picked).run(done));
        // getNextStartedActivity also removes the intent from home's queue of started activities.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorView.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The device's gallery: one photo in the media store, its bytes from photo(). */
    public static class GalleryPhoto extends com.seltatia.starter.StartTest.TwoImages {
        /**
         * Whatever the uri, each open writes a fresh photo() and hands it back read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                return ParcelFileDescriptor.open(photo(), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // openFile may only throw FileNotFoundException, so any failure while writing the
                // photo is rethrown as one.
                throw new FileNotFoundException(e.toString());
            }
        }
    }

    /** A tap on a photo cell of home's gallery tab: the editor opens with the cell as its shared element. */
    @Test
    public void galleryCellTapOpensEditorWithPhotoAndStyles() throws Exception {
        // Registers GalleryPhoto as the provider for the media store's authority, so home's
        // gallery tab reads its images from it.
        Robolectric.setupContentProvider(GalleryPhoto.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before home is built, since the gallery tab reads media only with this
        // permission.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, 0)).setup().get();
        // The cell is found by its transition name, which the test expects to equal this content
        // uri.
        String cell = "content://media/external/images/media/7";
        // anyMatch with performClick taps the first ImageView with that transition name and is
        // true only once such a view exists and handles the click, so the await retries until the
        // cell is bound.
        await("the cell taps", () -> viewsOf(home.getWindow().getDecorView(), ImageView.class).stream()
                .filter(view -> cell.equals(view.getTransitionName())).anyMatch(View::performClick));
        await("the editor starts", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        // The tapped cell's transition name travels to the editor as KEY_BUNDLE_TRANSITION_NAME.
        assertEquals(cell, next.intent.getStringExtra("KEY_BUNDLE_TRANSITION_NAME"));
        ActivityController<EditorView> controller = Robolectric.buildActivity(EditorView.class, next.intent, next.options);
        // The system hands the started activity the scene transition of its options; Robolectric does not, so it is done here.
        java.lang.reflect.Method info = android.app.ActivityOptions.class.getDeclaredMethod("getSceneTransitionInfo");
        // getSceneTransitionInfo and mSceneTransitionInfo are hidden platform members, reached by
        // reflection; the info comes from the options home passed when it started the editor.
        java.lang.reflect.Field field = Activity.class.getDeclaredField("mSceneTransitionInfo");
        field.setAccessible(true);
        field.set(controller.get(), info.invoke(android.app.ActivityOptions.fromBundle(next.options)));
        // setup runs the whole lifecycle only after the transition info is set, so the editor
        // already has it in onCreate.
        EditorView editor = controller.setup().get();
        await("the editor shows the photo and the styles", () -> editor.getCurrentState() != null && editor.getCurrentState().image != null
                && editor.binding.rvStyles.getAdapter() != null && editor.binding.rvStyles.getAdapter().getItemCount() > 0);
        // x 0.25 of the photo's width lies inside the red half.
        await("the photo is shown", () -> Color.red(shownPixel(editor, 0.25f, 0.5f)) > 240);
        // The loading image shows the preview that the import wrote beside the photo.
        Bitmap loading = ((android.graphics.drawable.BitmapDrawable) editor.binding.ivLoadingImage.getDrawable()).getBitmap();
        // Samples a quarter across at mid height, inside the red half of the preview bitmap.
        assertTrue(Color.red(loading.getPixel(loading.getWidth() / 4, loading.getHeight() / 2)) > 240);
    }

    /** The pixel at (x, y) of the texture the editor shows, as the GL stand-in keeps it. */
    static int shownPixel(EditorView editor, float x, float y) {
        ShadowGLES20.Texture texture = ShadowGLES20.textures.get(editor.getCurrentState().image.getId());
        if (texture == null) return 0;
        return texture.pixels[(int) (y * texture.height) * texture.width + (int) (x * texture.width)];
    }

    @Test
    public void unreadablePhotoShowsTheErrorToastAndFinishes() throws Exception {
        // The pick runs first, so the import has already written editor/original.jpg; replacing
        // that file afterwards leaves the intent pointing at a path that cannot be read as an
        // image.
        Intent next = pickInGallery(false);
        // The import's working copy can't be read: a folder stands in its place.
        File original = new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor/original.jpg");
        original.delete();
        // mkdirs fails while a file is still at that path, so this also proves the delete worked.
        assertTrue(original.mkdirs());
        EditorView editor = Robolectric.buildActivity(EditorView.class, next).setup().get();
        await("the preprocess error's toast", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // The toast text must be the editor's photo_preprocess_error string.
        assertEquals(editor.getString(R.string.photo_preprocess_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        await("the preprocess error finishes the editor", editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void galleryPickOpensEditorWithPhotoAndStyles() throws Exception {
        EditorView editor = openFromGallery();
        // The left quarter must be red and not blue, and the right quarter blue and not red, with
        // slack for JPEG.
        await("the photo is shown", () -> Color.red(shownPixel(editor, 0.25f, 0.5f)) > 240 && Color.blue(shownPixel(editor, 0.25f, 0.5f)) < 15
                && Color.blue(shownPixel(editor, 0.75f, 0.5f)) > 240 && Color.red(shownPixel(editor, 0.75f, 0.5f)) < 15);
        // strip() reports exactly one style, mosaic.
        assertEquals(List.of("mosaic"), strip(editor));
        // The cell shows the style's name and the thumbnail the server serves.
        await("the strip shows Mosaic's name and thumbnail", () -> viewsOf(editor.binding.rvStyles, TextView.class).stream()
                .anyMatch(name -> "Mosaic".contentEquals(name.getText()) && name.getHeight() > 0
                        && ((ImageView) ((View) name.getParent()).findViewById(R.id.style_image)).getDrawable() != null));
    }

    /** The styles the editor's strip holds. */
    static List<String> strip(EditorView editor) {
        // Empty while there is no state or while a tool other than the style strip is open; only
        // StyleItem entries are kept, so other cells such as the Add cell are left out.
        List<String> strip = new ArrayList<>();
        if (editor.getCurrentState() == null || !(editor.getCurrentState().tool instanceof StyleState)) return strip;
        for (Object item : ((StyleState) editor.getCurrentState().tool).styles) {
            if (item instanceof StyleItem) strip.add(((StyleItem) item).style.getId());
        }
        return strip;
    }

    /** At a phone's width (320 dp) every control of the top bar is whole on screen. */
    @Test
    public void topBarShowsEveryControlAt320dp() throws Exception {
        EditorView editor = openFromGallery();
        // getGlobalVisibleRect is false when nothing of the control shows, and a clipped control's
        // visible width is smaller than its own width, so both cases fail the check.
        android.graphics.Rect shown = new android.graphics.Rect();
        for (View control : List.of(editor.binding.ivClose, editor.binding.ivHD, editor.binding.ivMaskMode, editor.binding.ivFrame,
                editor.binding.ivBackground, editor.binding.ivAdjustments, editor.binding.ivShare, editor.binding.tvSave)) {
            assertTrue(control.getGlobalVisibleRect(shown) && shown.width() == control.getWidth());
        }
    }

    /** A closed editor stops taking the library's choices: a style chosen there reaches only the open editor; its coroutines end. */
    @Test
    public void closedEditorNoLongerReactsToLibraryChoices() throws Exception {
        // This first editor is closed through its controller and removed from opened, so teardown
        // does not close it again.
        EditorView closed = openFromGallery();
        opened.remove(0).pause().stop().destroy();
        EditorView editor = openFromGallery();
        // The closed editor's state object is kept so that identity can show nothing replaced it.
        EditorFeature.State before = closed.bindings.feature.getState();
        LibraryRepository library = PrismaApplication.getAppComponent(editor).libraryRepository();
        // tryEmit on the shared SELECTIONS flow returns true when the value is accepted; the
        // selection carries the library's daily style and the source "library".
        assertTrue(app.library.style.CallbackWrapper.SELECTIONS.tryEmit(new com.seltatia.editor.domain.StyleSelection(
                library.getState().getValue().getDaily(), false, "library", "library")));
        // The open editor must apply the choice, which styled() detects from the shown pixel and
        // the ended progress.
        await("the open editor applies the style", () -> styled(editor));
        assertSame(before, closed.bindings.feature.getState());
        // The destroyed editor, used as a CoroutineScope, must no longer be active.
        assertFalse(kotlinx.coroutines.CoroutineScopeKt.isActive(closed));
    }

    /** Clicks the style's item in the editor's styles strip. */
    static void clickStyle(EditorView editor, String id) throws InterruptedException {
        RecyclerView strip = editor.binding.rvStyles;
        // A one-slot array lets the lambda hand the found cell back out.
        View[] cell = {null};
        await("the strip shows " + id, () -> {
            for (int i = 0; i < strip.getChildCount(); i++) {
                // Skips children whose adapter position is -1 (RecyclerView's NO_POSITION) or
                // beyond the adapter's items.
                int position = strip.getChildAdapterPosition(strip.getChildAt(i));
                if (position < 0 || position >= editor.stylesDecorator.adapter.items.size()) continue;
                Object item = editor.stylesDecorator.adapter.items.get(position);
                // The assignment inside the return stores the matching cell and yields true.
                if (item instanceof StyleItem && ((StyleItem) item).style.getId().equals(id)) return (cell[0] = strip.getChildAt(i)) != null;
            }
            return false;
        });
        // await has asserted success, so cell[0] is set by now.
        cell[0].performClick();
    }

    /** The mosaic (inverted colours) is shown and the processing has ended. */
    static boolean styled(EditorView editor) {
        // The photo's left half is red and mosaic inverts it, so red below 40 there means the
        // styled picture is shown; the two progress checks make sure the render has ended.
        return Color.red(shownPixel(editor, 0.25f, 0.5f)) < 40 && !editor.getCurrentState().isStyleProgressVisible
                && !editor.binding.vProcessingProgress.getActive();
    }

    @Test
    public void backgroundButtonOpensItsPanelAndThePickedPhotoReachesTheState() throws Exception {
        // face true opens the grey photo with the skin-coloured oval, which the wait below needs
        // before the background button is enabled.
        EditorView editor = openFromGallery(true, created -> { });
        await("a face over a foreground enables the background button", () -> editor.binding.ivBackground.isEnabled());
        editor.binding.ivBackground.performClick();
        await("the background panel opens", () -> editor.getCurrentState().tool instanceof BackgroundState);
        // Waits for the panel's gateway to be LOADED and to list two backgrounds, the count the
        // server serves.
        await("the panel lists the server's backgrounds", () -> editor.getVOverlapToolBackground().state == BackgroundGateway.BackgroundsState.LOADED
                && editor.getVOverlapToolBackground().getBackgroundGateway().backgrounds().size() == 2);
        // Calls onActivityResult directly, as if the image picker had returned this file under the
        // editor's own REQUEST_CODE.
        editor.onActivityResult(EditorView.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        await("the picked photo reaches the state", () -> editor.getCurrentState().tool instanceof BackgroundState
                && ((BackgroundState) editor.getCurrentState().tool).selectedBackgroundImage != null);
    }

    @Test
    public void maskModeButtonSwitchesTheStyledPartToTheForeground() throws Exception {
        EditorView editor = openFromGallery(true, created -> { });
        clickStyle(editor, "mosaic");
        // Taps while the picture is processed are ignored, so the tap waits for the style's render to end.
        await("the style is applied and the mask button enabled", () -> editor.binding.ivMaskMode.isEnabled()
                && !editor.bindings.feature.getState().getProcessedStyles().isEmpty() && !editor.bindings.feature.getState().isProcessingRunning()
                && !editor.getCurrentState().isStyleProgressVisible && !editor.binding.vProcessingProgress.getActive());
        // The style state's maskModeIcon pair holds the background mode as its second item.
        editor.binding.ivMaskMode.performClick();
        await("the mask mode reaches the state", () -> editor.getCurrentState().tool instanceof StyleState
                && ((StyleState) editor.getCurrentState().tool).maskModeIcon.getSecond() == EditorFeature.State.BackgroundMode.FOREGROUND);
    }

    @Test
    public void onlineStyleIsComputedByTheServerFromThePhoto() throws Exception {
        EditorView editor = openFromGallery();
        clickStyle(editor, "mosaic");
        // The stub server's mosaic inverts the colours: the red half comes back cyan.
        await("the styled photo is shown", () -> Color.red(shownPixel(editor, 0.25f, 0.5f)) < 40 && Color.green(shownPixel(editor, 0.25f, 0.5f)) > 200);
        // The server's log must show the photo uploaded and the mosaic fetched through a GET under
        // /mosaic/.
        assertTrue(server.requests.toString(), server.requests.contains("POST /upload/image"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /mosaic/")));
    }

    /** The paywalls the editor opens from now on. */
    static List<String> paywalls(EditorView editor) {
        // Collects the source of each paywall created after this call; a CopyOnWriteArrayList lets
        // awaits read it while the callback adds to it.
        List<String> sources = new CopyOnWriteArrayList<>();
        // Registered with recursive false, so only fragments added directly to the editor's
        // fragment manager are seen.
        editor.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle state) {
                // Records each paywall's source as it is created, for example "hd" for the HD
                // switch.
                if (fragment instanceof PaywallFragment) sources.add(((PaywallFragment) fragment).getSource());
            }
        }, false);
        return sources;
    }

    /** A paid style among the favourites: its tap in the strip opens the locked style's paywall; the editor does not apply it. */
    @Test
    public void lockedStyleOpensItsPaywallForAnUnpaidUser() throws Exception {
        EditorView editor = openFromGallery();
        LibraryRepository library = PrismaApplication.getAppComponent(editor).libraryRepository();
        // Finds neon in whichever library category holds it and adds it to the favourites, so it
        // appears in the strip.
        library.getState().getValue().getLibrary().stream().flatMap(c -> c.getStyles().stream())
                .filter(style -> style.getId().equals("neon")).forEach(library::addStyle);
        List<String> paywalls = paywalls(editor);
        clickStyle(editor, "neon");
        // Exactly one paywall must open, and its source must be paid_style_favs.
        await("the locked style's paywall opens", () -> paywalls.equals(List.of("paid_style_favs")));
        PaywallRoutesTest.assertPlansPricedAndBuyLeavesUserUnpaid((PaywallFragment) editor.getSupportFragmentManager().findFragmentByTag("purchase"));
        // A null style in the pipeline shows the locked style was not applied.
        assertEquals(null, editor.bindings.feature.getState().getPipelineState().getStyle());
    }

    /** The strip's Add cell opens the library; a paid style's tap there opens its paywall, which previews it on the editor's photo and shows the plans. */
    @Test
    public void lockedStyleInTheLibraryShowsItsPaywallsPlans() throws Exception {
        EditorView editor = openFromGallery();
        RecyclerView strip = editor.binding.rvStyles;
        // The Add cell is expected as the strip's first child.
        await("the strip shows the Add cell", () -> strip.getChildCount() > 0
                && editor.stylesDecorator.adapter.items.get(strip.getChildAdapterPosition(strip.getChildAt(0))) instanceof AddStyleItem);
        strip.getChildAt(0).performClick();
        await("the library starts", () -> shadowOf(editor).peekNextStartedActivity() != null);
        // Builds LibraryActivity by hand from the intent the editor started.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        LibraryFragment styles = (LibraryFragment) library.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LibraryFragment).findFirst().get();
        RecyclerView list = styles.listDecorator.recyclerView;
        View[] neon = {null};
        await("the library shows Neon", () -> {
            // Scrolls to the end on each round so later rows such as Neon get bound, then searches
            // every child and keeps the last row that shows Neon.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (viewsOf(list.getChildAt(i), TextView.class).stream().anyMatch(name -> "Neon".contentEquals(name.getText()))) neon[0] = list.getChildAt(i);
            }
            return neon[0] != null;
        });
        neon[0].performClick();
        // The paywall is a child fragment of the library fragment, tagged purchase.
        await("the paywall opens", () -> styles.getChildFragmentManager().findFragmentByTag("purchase") != null);
        PaywallFragment paywall = (PaywallFragment) styles.getChildFragmentManager().findFragmentByTag("purchase");
        // The preview is ready once the processing group is gone, the background image has a
        // drawable and the content is shown.
        await("the preview is rendered and the plans show", () -> paywall.binding.vgProcessing.getVisibility() == View.GONE
                && paywall.binding.ivBackground.getDrawable() != null && paywall.binding.vContentContainer.getVisibility() == View.VISIBLE);
        PaywallRoutesTest.assertPlansPricedAndBuyLeavesUserUnpaid(paywall);
    }

    /** HD of a styled photo is for subscribers: the switch opens the "hd" paywall and the quality stays. */
    @Test
    public void hdSwitchOpensTheHdPaywallForAnUnpaidUser() throws Exception {
        EditorView editor = openFromGallery();
        clickStyle(editor, "mosaic");
        // The HD control is tapped only once the styled picture is shown and the control is
        // enabled.
        await("the styled photo is shown", () -> styled(editor) && editor.binding.ivHD.isEnabled());
        List<String> paywalls = paywalls(editor);
        editor.binding.ivHD.performClick();
        await("the HD paywall opens", () -> paywalls.equals(List.of("hd")));
        PaywallRoutesTest.assertPlansPricedAndBuyLeavesUserUnpaid((PaywallFragment) editor.getSupportFragmentManager().findFragmentByTag("purchase"));
        // Quality stays NORMAL, so the unpaid user's tap did not switch the picture to HD.
        assertEquals("NORMAL", editor.bindings.feature.getState().getQuality().name());
    }

    /** A user whose flag asks for the auto paywall gets it once the photo is prepared, and the flag is spent. */
    @Test
    public void autoPaywallShowsOnceForAnUnpaidUser() throws Exception {
        PreferenceCache prefs = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).preferenceCache();
        // The flag is set before the editor opens, so it is in place when the photo is prepared.
        prefs.putBoolean("KEY_PREF_SHOW_AUTO_PAYWALL", true);
        List<List<String>> opened = new ArrayList<>();
        // The listener is registered on the created editor before start, because the auto paywall
        // can be created while openFromGallery is still waiting.
        EditorView editor = openFromGallery(created -> opened.add(paywalls(created)));
        List<String> paywalls = opened.get(0);
        await("the auto paywall opens", () -> paywalls.equals(List.of("auto")));
        // Read with default true, so false shows the editor stored false and that the key was not
        // simply removed.
        assertFalse(prefs.getBoolean("KEY_PREF_SHOW_AUTO_PAYWALL", true));
    }

    /** The views of a type under root, in drawing order. */
    static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        // Depth first: the root comes before its children, and children come in child order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(viewsOf(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    static Pipeline.State pipeline(EditorView editor) {
        return editor.bindings.feature.getState().getPipelineState();
    }

    /** Adjustments panel: a moved slider reaches the editor's pipeline, the panel's reset clears it. */
    @Test
    public void adjustmentSliderReachesTheEditorState() throws Exception {
        EditorView editor = openFromGallery();
        editor.binding.ivAdjustments.performClick();
        await("the sliders show", () -> !viewsOf(editor.getVOverlapToolAdjustments(), SeekBar.class).isEmpty());
        android.graphics.Rect shown = new android.graphics.Rect();
        // More than two sliders must each be visible and wider than 150 px.
        assertTrue("several sliders show, each wide", viewsOf(editor.getVOverlapToolAdjustments(), SeekBar.class).stream()
                .filter(slider -> slider.getGlobalVisibleRect(shown) && slider.getWidth() > 150).count() > 2);
        // The first slider is used as the exposure slider.
        SeekBar exposure = viewsOf(editor.getVOverlapToolAdjustments(), SeekBar.class).get(0);
        // Calls the slider's listener directly with progress 158 and fromUser true, as a drag
        // would.
        shadowOf(exposure).getOnSeekBarChangeListener().onProgressChanged(exposure, 158, true);
        await("the exposure is set", () -> pipeline(editor).getAdjustments() != null && pipeline(editor).getAdjustments().getExposure() != null);
        // Waits for full alpha and a visible rect before tapping reset.
        await("the reset shows its word", () -> editor.binding.tvReset.getAlpha() == 1f && editor.binding.tvReset.getGlobalVisibleRect(shown));
        editor.binding.tvReset.performClick();
        // Cleared means either no adjustments at all or adjustments without an exposure.
        await("the reset clears it", () -> pipeline(editor).getAdjustments() == null || pipeline(editor).getAdjustments().getExposure() == null);
    }

    /** A second tap on the applied style opens its strength panel; the slider sets the style's intensity. */
    @Test
    public void strengthPanelSetsTheStyleIntensity() throws Exception {
        EditorView editor = openFromGallery();
        clickStyle(editor, "mosaic");
        await("the styled photo is shown", () -> styled(editor));
        // The left-quarter pixel at full strength, kept for comparison with the 40% picture.
        int full = shownPixel(editor, 0.25f, 0.5f);
        // A second tap on the applied style opens its strength panel.
        clickStyle(editor, "mosaic");
        await("the strength panel shows", () -> editor.getCurrentState().tool instanceof IntensityState);
        // A value of 40 on the FilterSeekBar becomes intensity 0.4, as the wait checks.
        viewsOf(editor.getVOverlapToolIntensity(), FilterSeekBar.class).get(0).setValue(40f);
        await("the intensity is set", () -> pipeline(editor).getStyle().getIntensity() == 0.4f);
        TextView apply = editor.getVOverlapToolIntensity().findViewById(R.id.title_view_2f0);
        android.graphics.Rect shown = new android.graphics.Rect();
        // One Rect is reused: the width check reads the slider's rect, the last one set before it,
        // and then the value view must also be visible.
        await("the value, slider and Apply show", () -> apply.getGlobalVisibleRect(shown) && viewsOf(editor.getVOverlapToolIntensity(), FilterSeekBar.class)
                .get(0).getGlobalVisibleRect(shown) && shown.width() > 150 && editor.getVOverlapToolIntensity().findViewById(R.id.value_view_2df).getGlobalVisibleRect(shown));
        apply.performClick();
        await("Apply closes the panel with the strength kept", () -> editor.getCurrentState().tool instanceof StyleState && pipeline(editor).getStyle().getIntensity() == 0.4f);
        int[] shown40 = {0};
        // Stores the pixel while checking it, so the kept value is exactly the one that passed:
        // nonzero and different from the full-strength pixel.
        await("the 40% picture is shown", () -> !editor.binding.vProcessingProgress.getActive() && (shown40[0] = shownPixel(editor, 0.25f, 0.5f)) != 0 && shown40[0] != full);
        int kept = shown40[0];
        // Close rolls back a change made since the panel opened: the state and the picture shown.
        clickStyle(editor, "mosaic");
        await("the strength panel shows", () -> editor.getCurrentState().tool instanceof IntensityState);
        viewsOf(editor.getVOverlapToolIntensity(), FilterSeekBar.class).get(0).setValue(90f);
        await("the 90% picture is shown", () -> pipeline(editor).getStyle().getIntensity() == 0.9f && shownPixel(editor, 0.25f, 0.5f) != kept);
        // icon_image closes the panel without applying the 90% change.
        editor.getVOverlapToolIntensity().findViewById(R.id.icon_image).performClick();
        // Both the intensity (0.4) and the shown pixel must return to their 40% values.
        await("Close shows the 40% picture again", () -> editor.getCurrentState().tool instanceof StyleState
                && pipeline(editor).getStyle().getIntensity() == 0.4f && shownPixel(editor, 0.25f, 0.5f) == kept);
    }

    /** Adjustments OK closes the panel keeping the change; Cancel closes it restoring what was there before. */
    @Test
    public void adjustmentsOkKeepsTheChangeAndCancelRestoresIt() throws Exception {
        EditorView editor = openFromGallery();
        // Holds the exposure set in the first round, the one OK keeps.
        Float[] kept = {null};
        // Round 158 ends with OK and round 40 with Cancel; both rounds must leave the first
        // round's exposure in the pipeline.
        for (int progress : new int[] {158, 40}) {
            editor.binding.ivAdjustments.performClick();
            await("the sliders show", () -> editor.getCurrentState().tool instanceof AdjustmentsState
                    && !viewsOf(editor.getVOverlapToolAdjustments(), SeekBar.class).isEmpty());
            SeekBar exposure = viewsOf(editor.getVOverlapToolAdjustments(), SeekBar.class).get(0);
            shadowOf(exposure).getOnSeekBarChangeListener().onProgressChanged(exposure, progress, true);
            // Comparing against kept makes round two wait for its own change instead of passing on
            // round one's value.
            await("the exposure is set", () -> pipeline(editor).getAdjustments() != null && pipeline(editor).getAdjustments().getExposure() != null
                    && !pipeline(editor).getAdjustments().getExposure().equals(kept[0]));
            // Only the first round stores its exposure.
            if (kept[0] == null) kept[0] = pipeline(editor).getAdjustments().getExposure();
            // OK in the 158 round, Cancel in the 40 round.
            editor.getVOverlapToolAdjustmentsIcons().findViewById(progress == 158 ? R.id.ok_button : R.id.cancel_button).performClick();
            await("the button closes the panel", () -> editor.getCurrentState().tool instanceof StyleState);
            // For round one this confirms that OK kept the change; for round two, that Cancel
            // restored round one's value.
            assertEquals(kept[0], pipeline(editor).getAdjustments().getExposure());
        }
        editor.binding.ivAdjustments.performClick();
        // The reopened panel's first slider must show progress 158, the kept value.
        await("the panel shows the kept value", () -> editor.getCurrentState().tool instanceof AdjustmentsState
                && viewsOf(editor.getVOverlapToolAdjustments(), SeekBar.class).get(0).getProgress() == 158);
    }

    /** Back closes an open panel first, then the editor. */
    @Test
    public void backClosesThePanelThenTheEditor() throws Exception {
        EditorView editor = openFromGallery();
        editor.binding.ivAdjustments.performClick();
        await("the adjustments panel shows", () -> editor.getCurrentState().tool instanceof AdjustmentsState);
        // With a panel open, back closes only the panel and leaves the editor running.
        editor.onBackPressed();
        await("back closes the panel", () -> editor.getCurrentState().tool instanceof StyleState);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        await("back closes the editor", editor::isFinishing);
    }

    /** Online processing switched off in the settings: a style's tap asks first, and "enable" applies it online. */
    @Test
    public void styleAsksForOnlineProcessingWhenItIsOff() throws Exception {
        // Stored before the editor opens, so the style tap finds online processing off.
        PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).preferenceCache().putBoolean("online_processing", false);
        EditorView editor = openFromGallery();
        clickStyle(editor, "mosaic");
        await("the dialog asks", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(editor.getString(R.string.styles_offline_dialog_desc), shadowOf(dialog).getMessage().toString());
        // The positive button enables online processing; the style then renders, and the upload
        // request shows it went online.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the styled photo is shown", () -> styled(editor));
        assertTrue(server.requests.toString(), server.requests.contains("POST /upload/image"));
    }

    /** Offline, a style that can't be processed on the device shows the code's no-connection notice (a short-lived view). */
    @Test
    public void offlineStyleTapShowsTheNoConnectionNotice() throws Exception {
        // A null active network makes the device offline to the connectivity check.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EditorView editor = openFromGallery();
        // The notice is short-lived, so the text of every TextView in each view added to the
        // content frame is recorded as it arrives, instead of looked up afterwards.
        List<String> shown = new CopyOnWriteArrayList<>();
        ((ViewGroup) editor.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) {
                viewsOf(child, TextView.class).forEach(text -> shown.add(text.getText().toString()));
            }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        clickStyle(editor, "mosaic");
        await("the notice shows", () -> shown.contains(editor.getString(R.string.no_connection_styles_title)));
        // The tapped style never reaches the pipeline.
        assertEquals(null, pipeline(editor).getStyle());
    }

    /** The frame cells the panel's list shows, scrolled to its end (the "none" cell comes first). */
    static List<ImageView> frameCells(EditorView editor) {
        // The panel's first RecyclerView is taken as the frames list.
        RecyclerView list = viewsOf(editor.getVOverlapToolFrame(), RecyclerView.class).get(0);
        // Scrolls to the last item only when there is more than one.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 1) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        List<ImageView> cells = viewsOf(editor.getVOverlapToolFrame(), ImageView.class);
        // Keeps only image views that sit directly in a RecyclerView, which are the frame cells.
        cells.removeIf(cell -> !(cell.getParent() instanceof RecyclerView));
        return cells;
    }

    /** Frames panel: a frame's tap lays it over the photo in the editor's pipeline; Apply keeps it, and Close after None
     *  puts it back with its texture still alive. */
    @Test
    public void frameChoiceReachesTheEditorState() throws Exception {
        EditorView editor = openFromGallery();
        // Round true taps the first frame cell and then Apply; round false taps the list's first
        // child (None) and then Close, which must bring frame 1 back.
        for (boolean apply : new boolean[] {true, false}) {
            await("no processing runs", () -> !editor.bindings.feature.getState().isProcessingRunning());
            editor.binding.ivFrame.performClick();
            await("the frames show", () -> editor.getCurrentState().tool instanceof FrameState && !frameCells(editor).isEmpty());
            // Frame 1, then the None cell before it. Taps while the picture is processed are ignored, so the next one waits for its result.
            Object before = editor.getCurrentState().image;
            (apply ? frameCells(editor).get(0) : viewsOf(editor.getVOverlapToolFrame(), RecyclerView.class).get(0).getChildAt(0)).performClick();
            // A new image object in the state shows the pick was rendered; a frame is present in
            // the pipeline only in the apply round.
            await("the pick is applied and rendered", () -> (pipeline(editor).getFrame() != null) == apply && editor.getCurrentState().image != before
                    && !editor.getCurrentState().isStyleProgressVisible && !editor.binding.vProcessingProgress.getActive());
            // title_view_2f0 applies and icon_image closes, as with the strength panel.
            editor.getVOverlapToolFrame().findViewById(apply ? R.id.title_view_2f0 : R.id.icon_image).performClick();
            await("the panel closes", () -> editor.getCurrentState().tool instanceof StyleState && !editor.binding.vProcessingProgress.getActive());
        }
        // After Close, the frame numbered 1 is back in the pipeline.
        assertEquals(1, pipeline(editor).getFrame().getFrame().getNumber());
        clickStyle(editor, "mosaic");
        await("the styled photo is shown", () -> styled(editor));
        // The frame's texture id is still in the texture map after a restyle, so the restored
        // frame's texture was not deleted.
        assertTrue(ShadowGLES20.textures.containsKey(pipeline(editor).getFrame().getTexture().getId()));
    }

    /** An image shared by another app: ACTION_SEND of image/* to the activity the manifest names for it. */
    static Intent share(Uri stream) {
        Application app = RuntimeEnvironment.getApplication();
        // Limited to this package, so the resolver finds the app's own handler for image/jpeg
        // sends.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(app.getPackageName());
        if (stream != null) intent.putExtra(Intent.EXTRA_STREAM, stream);
        // resolveActivity returns null when the manifest has no match, and then this line throws.
        return intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName());
    }

    @Test
    public void sharedImageOpensEditorAboveTheStarter() throws Exception {
        // The shared stream is the two-colour photo as a file uri.
        Activity importer = Robolectric.buildActivity(ExternalImportActivity.class, share(Uri.fromFile(photo()))).setup().get();
        // The importer finishes once it has handled the share.
        await("the import ends", importer::isFinishing);
        // Both start at once, the starter below the editor.
        Intent next = shadowOf(importer).getNextStartedActivity();
        // The intent taken on the line before is the editor's; this one, the second started, must
        // be the starter.
        assertEquals(StarterActivity.class.getName(), shadowOf(importer).getNextStartedActivity().getComponent().getClassName());
        // The editor learns it was opened from a share through KEY_BUNDLE_SOURCE.
        assertEquals("image_picker", next.getStringExtra("KEY_BUNDLE_SOURCE"));
        EditorView editor = Robolectric.buildActivity(EditorView.class, next).setup().get();
        await("the editor shows the shared photo", () -> editor.getCurrentState() != null && Color.red(shownPixel(editor, 0.25f, 0.5f)) > 240);
        // A fresh install (home never ran): the strip gets the library's daily style.
        await("the strip holds the daily style", () -> strip(editor).equals(List.of("mosaic")));
        // The source reaches the editor's analytics state unchanged.
        assertEquals("image_picker", editor.bindings.feature.getState().getAnalytics().getEditorOpeningSource());
    }

    @Test
    public void shareWithoutImageGoesHome() throws Exception {
        Activity importer = Robolectric.buildActivity(ExternalImportActivity.class, share(null)).setup().get();
        // Without EXTRA_STREAM the importer is already finishing after setup and has started home.
        assertTrue(importer.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(importer).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's media store as a save uses it: rows kept in memory, each image's bytes in a file of its own. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Rows in insert order; a row's id is its 1-based position, so the first insert returns id
         * 1.
         */
        final List<ContentValues> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Copies the values, so later changes made by the caller do not alter the stored row.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Merges the update into the row with that id (id 1 is index 0) and reports one row
            // changed.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }
        /**
         * The bytes of image id are stored in media_<id> in the cache dir.
         */
        File file(long id) { return new File(getContext().getCacheDir(), "media_" + id); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns the caller's mode string, such as "w", into open flags for that
            // file.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Queries, types and deletes answer null or 0; the save test needs only insert, update and
         * openFile.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    /** Save: the export JPEG is added to the gallery as one MediaStore image, published once written. */
    @Test
    public void saveAddsOneImageToTheMediaStore() throws Exception {
        MediaStoreImages media = Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        EditorView editor = openFromGallery();
        editor.binding.tvSave.performClick();
        // Published means a single row whose is_pending is 0; equals on Integer.valueOf(0) handles
        // a missing value, and the wait simply goes on.
        await("the image is published", () -> media.rows.size() == 1 && Integer.valueOf(0).equals(media.rows.get(0).getAsInteger("is_pending")));
        // The saved image's relative path must be Pictures/PhotoStudio/.
        assertEquals("Pictures/PhotoStudio/", media.rows.get(0).getAsString("relative_path"));
        // Image id 1 is the first insert, and its file must decode to a picture as wide as the
        // current image.
        Bitmap saved = BitmapFactory.decodeFile(media.file(1).getPath());
        assertEquals(editor.getCurrentState().image.getWidth(), saved.getWidth());
    }

    /** After saves: the ask-save-photo dialog, then the experiment's paywall (second save), then the saved notice. */
    @Test
    public void savesRouteToAskSavePhotoThenThePaywallThenTheSavedNotice() throws Exception {
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        // A remote-config default for the after-saving paywall experiment, set before the editor
        // reads it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("paywall_after_saving", "{\"variant\":\"odd_saves\",\"first_shown\":{\"skip\":false}}"));
        EditorView editor = openFromGallery();
        FragmentManager fragments = editor.getSupportFragmentManager();
        // The first save shows the ask-save-photo sheet.
        editor.binding.tvSave.performClick();
        await("the ask-save-photo dialog shows", () -> fragments.findFragmentByTag("AskSavePhotoDialog") != null);
        View sheet = fragments.findFragmentByTag("AskSavePhotoDialog").requireView();
        await("the sheet shows its close, allow and next controls", () -> sheet.findViewById(R.id.vClose).getHeight() > 0
                && sheet.findViewById(R.id.vHelpAllow).getHeight() > 0 && sheet.findViewById(R.id.vHelpNext).getHeight() > 0);
        // The second save opens the after-saving paywall.
        editor.binding.tvSave.performClick();
        await("the paywall after saving shows", () -> fragments.findFragmentByTag("PaywallAfterSavingFragment") != null);
        // The third save shows the saved notice, found as text anywhere in the window.
        editor.binding.tvSave.performClick();
        String notice = editor.getString(R.string.save_snackbar_text);
        await("the saved notice shows", () -> viewsOf(editor.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> notice.contentEquals(t.getText())));
    }

    /** Share: the chooser's ACTION_SEND carries the export as a content:// uri of the manifest's FileProvider. */
    @Test
    public void shareSendsTheExportThroughTheFileProvider() throws Exception {
        EditorView editor = openFromGallery();
        editor.binding.ivShare.performClick();
        List<Intent> started = new ArrayList<>();
        await("the chooser starts", () -> {
            // Drains every started intent on each round, since the chooser need not be the first
            // one started.
            for (Intent next; (next = shadowOf(editor).getNextStartedActivity()) != null; ) started.add(next);
            return started.stream().anyMatch(i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        });
        Intent chooser = started.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).findFirst().get();
        // The chooser wraps the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.seltatia.provider", stream.getAuthority());
        // Opening the stream through the content resolver shows the provider really serves the
        // exported file.
        assertNotNull(editor.getContentResolver().openInputStream(stream));
    }
}
