/*
 * Shows the device's photos in a grid, checks media permissions per Android version, and hands a
 * chosen image to the editor. onCreate pulls collaborators from the app component, registers a
 * content picker, subscribes to galleryUpdateFlow and runs a GalleryActionRunnable variant chosen
 * by permission state. onCreateView and onViewCreated bind the views, wire the picker button, log
 * gallery_open and start a load. Loads and flow collection run in a MainScope that the fragment
 * exposes as its CoroutineScope and cancels in onDestroy. The permission dialog can open app
 * settings, and pendingPermissionCheck makes onResume re-check once on return.
 */
package com.seltatia.main.gallery

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import photos.PhotoRepository
import prefs.PreferenceCache
import app.network.FaqNavigator
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.gallery.support.DelayedGalleryUpdateTask
import app.gallery.support.GalleryActionRunnable
import app.gallery.support.GalleryResultCallback
import app.gallery.support.RefreshGalleryTask
import app.signin.ActionFactory
import app.signin.DialogHelper
import androidx.core.view.ViewCompat
import consent.ConsentService as SaveUploadGateway
import app.starter.callbacks.ConsentManager
import analytics.events.AppComponent
import analytics.events.ComponentProvider as DependencyProvider
import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import app.adapters.SpacingDecoration
import app.support.ComponentHolder
import dagger.internal.Preconditions
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.Pair
import timber.log.Timber
import widgets.recycler.GridListController
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AlertDialog
import app.photo.SavePictureService
import android.content.Intent
import android.provider.Settings
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.editor.presentation.EditorView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.util.Locale

class GalleryFragment : Fragment(),
    CoroutineScope {
    /**
     * This property and the following lateinit ones through galleryUpdateFlow are all assigned in
     * onCreate; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imagePicker: ActionFactory

    lateinit var photoRepository: PhotoRepository

    lateinit var tracker: FaqNavigator

    lateinit var saveUploadPhotoGateway: SaveUploadGateway

    lateinit var savePictureService: SavePictureService

    lateinit var photoSource: ComponentHolder

    lateinit var settingsStore: PreferenceCache

    lateinit var galleryUpdateFlow: MutableSharedFlow<Any?>

    /**
     * Any launch or launchIn that uses this fragment as its scope runs in backgroundScopeContext,
     * so cancelling that scope in onDestroy stops all of them together.
     */
    override val coroutineContext: CoroutineContext
        get() = backgroundScopeContext.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PrismaApplication.getAppComponent(
            requireActivity()
        )
        val dialogHelper = DialogHelper(4)
        val provider = DependencyProvider(dialogHelper, component, null)
        imagePicker = ActionFactory(14)
        val dataStore = component.getAdsClient()
        // Fails fast if the component returns null, instead of passing the null on into
        // PhotoRepository.
        Preconditions.checkNotNull(dataStore)
        photoRepository = PhotoRepository(dataStore)
        tracker = FaqNavigator(14)
        val uploadGateway = (provider.owner as AppComponent).getAnalyticsClient() as SaveUploadGateway
        Preconditions.checkNotNull(uploadGateway)
        saveUploadPhotoGateway = uploadGateway
        Preconditions.checkNotNull((provider.owner as AppComponent).getAdsClient())
        savePictureService = provider.provideEventTracker()
        photoSource = provider.provideSettings()
        settingsStore = (provider.owner as AppComponent)
            .createRequestFactory()
        val updateFlow = (provider.owner as AppComponent)
            .loginProvider.get() as MutableSharedFlow<Any?>
        Preconditions.checkNotNull(updateFlow)
        galleryUpdateFlow = updateFlow
        val resultContract = GetContent()
        // Registered in onCreate, before the fragment is started, as the Activity Result API
        // requires; the resulting Uri goes to GalleryResultCallback variant 1.
        galleryLauncher = registerForActivityResult(
            resultContract, GalleryResultCallback(this, 1) as ActivityResultCallback<Uri?>)
        // Each emission on the shared flow runs a fresh DelayedGalleryUpdateTask, and collection
        // lasts until the scope is cancelled in onDestroy.
        galleryUpdateFlow.onEach {
                DelayedGalleryUpdateTask(
                    this
                ).run() }
            .launchIn(this)
        val galleryActionRunnable1 = GalleryActionRunnable(
            this,
            0
        )
        val galleryActionRunnable2 = GalleryActionRunnable(
            this,
            1
        )
        val galleryActionRunnable3 = GalleryActionRunnable(
            this,
            2
        )
        // Full image access (READ_MEDIA_IMAGES on 33+, or READ_EXTERNAL_STORAGE) runs variant 0,
        // selected-photos access on 34+ runs variant 1, and no access runs variant 2. For example,
        // an API 34 device where the user allowed only selected photos fails the first test and
        // runs variant 1.
        val sdkInt = Build.VERSION.SDK_INT
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (sdkInt >= 33 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_IMAGES") == 0) {
            galleryActionRunnable1.invoke()
        }
        else if (sdkInt >= 34 && ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            ) == 0
        )
        {
            galleryActionRunnable2.invoke()
        }
        else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            galleryActionRunnable1.invoke()
        }
        else {
            galleryActionRunnable3.invoke()
        }
    }

    /**
     * Initialized at construction, so it exists before onCreate even though it is declared after
     * it; MainScope dispatches on the main thread under a SupervisorJob.
     */
    val backgroundScopeContext =
        MainScope()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(
            2131492956, container, false
        )
        // Each required child is looked up in the inflated root, and a missing one throws with its
        // resource name instead of failing later on a null.
        val backButton = ViewBindings.findChildViewById(inflate, R.id.gallery_search_button) as Button?
        if (backButton == null) {
            throw NullPointerException(
                "Missing required view with ID: ${inflate.resources.getResourceName(
                    R.id.gallery_search_button)}")
        }
        val galleryRecyclerView = ViewBindings.findChildViewById(inflate, R.id.gallery_recycler_view) as RecyclerView?
        if (galleryRecyclerView == null) {
            throw NullPointerException(
                "Missing required view with ID: ${inflate.resources.getResourceName(R.id.gallery_recycler_view)}")
        }
        val galleryPlaceholderView = ViewBindings.findChildViewById(inflate, R.id.gallery_placeholder_view) as LinearLayout?
        if (galleryPlaceholderView == null) {
            throw NullPointerException(
                "Missing required view with ID: ${inflate.resources.getResourceName(R.id.gallery_placeholder_view)}")
        }
        // The root is cast to FrameLayout, so the layout's root must be one; onViewCreated later
        // reads the holder's tertiary and secondary members as the RecyclerView and Button.
        binding = ComponentHolder(inflate as FrameLayout, backButton, galleryRecyclerView, galleryPlaceholderView, 16)
        return inflate
    }

    /**
     * Runs only on the first resume after the settings button set pendingPermissionCheck, and the
     * flag is cleared first so later resumes skip this. Full access runs variant 3,
     * selected-photos access on 34+ runs variant 4, and if access is still denied nothing runs.
     */
    override fun onResume() {
        super.onResume()
        if (pendingPermissionCheck.value) {
            pendingPermissionCheck.value = false
            val galleryActionRunnable = GalleryActionRunnable(this,
                3
            )
            val galleryActionRunnable2 = GalleryActionRunnable(this,
                4
            )
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_IMAGES") == 0) {
                galleryActionRunnable.invoke()
            }
            else if (sdkInt >= 34 && ContextCompat.checkSelfPermission(
                    requireContext(),
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                ) == 0
            ) {
                galleryActionRunnable2.invoke()
            }
            else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                galleryActionRunnable.invoke()
            }
        }
    }

    /**
     * Reloads on every start while any image access, full or partial, is granted.
     */
    override fun onStart() {
        super.onStart()
        if (this.hasMediaPermission()) {
            this.loadGalleryImages()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fixed size lets the RecyclerView skip re-measuring itself when its adapter content
        // changes.
        val galleryRecyclerView = (binding.tertiary as RecyclerView).apply {
            setHasFixedSize(true)
            val sideSpacing = this@GalleryFragment.resources.getDimensionPixelSize(2131165339)
            // The same dimension sets both the horizontal and vertical gaps, with empty
            // excludedPositions and topPositions lists.
            galleryAdapter = SpacingDecoration().apply {
                this.sideSpacing = sideSpacing
                this.verticalSpacing = sideSpacing
                this.excludedPositions = ArrayList<Int>()
                this.topPositions = ArrayList<Int>()

            }
            addItemDecoration(galleryAdapter)
        }
        selectionHelper = GridListController(requireContext(), galleryRecyclerView)
        (binding.secondary as Button).setOnClickListener { galleryLauncher.launch("*/*") }
        // Holds true only when full image access is granted, so selected-photos-only access is
        // logged as ungranted here, unlike in hasMediaPermission.
        val permissionStatusList =
            if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(requireContext(),
                    "android.permission.READ_MEDIA_IMAGES") != 0
            } else {
                ContextCompat.checkSelfPermission(requireContext(),
                    "android.permission.READ_EXTERNAL_STORAGE") != 0
            }.not()

        ObjectHolder("gallery_open", mapOf(Pair("status",
            if (permissionStatusList) "granted" else "ungranted")), DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent()
        // Loads whatever permission status was just logged.
        this.loadGalleryImages()
    }

    /**
     * Returns before loading finishes; the refresh runs in the fragment's MainScope and is
     * cancelled with it.
     */
    fun loadGalleryImages() {
        launch {
            RefreshGalleryTask(this@GalleryFragment,
                false).run() }
    }

    /**
     * Held for the whole of handlePickedImage, so two concurrent picks are processed one after
     * another rather than interleaved.
     */
    val loadMutex: Mutex = Mutex(false)
    /**
     * Checks full access for this API level first and otherwise falls back to
     * READ_MEDIA_VISUAL_USER_SELECTED; for example, on API 34 with only selected photos allowed it
     * returns true.
     */
    fun hasMediaPermission(): Boolean {
        val permissionStatusList: Boolean =
            if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(requireContext(),
                    "android.permission.READ_MEDIA_IMAGES") == 0
            } else {
                ContextCompat.checkSelfPermission(requireContext(),
                    "android.permission.READ_EXTERNAL_STORAGE") == 0
            }

        return if (permissionStatusList) {
            permissionStatusList
        } else
            ContextCompat.checkSelfPermission(requireContext(),
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0
    }

    /**
     * Opens the editor with source "gallery". With a view, its transition name, or "" if it has
     * none, becomes the shared element name and drives the scene-transition bundle; with no view,
     * no animation options are passed.
     */
    fun navigateWithTransition(view: View?) {
        var sharedElementName = ""
        if (view != null) {
            val key: String? = ViewCompat.getTransitionName(view)
            if (key != null) {
                sharedElementName = key
            }
            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view, sharedElementName)
            ActionFactory.openEditor(requireActivity(), "gallery", activityOptions.toBundle(), sharedElementName)
        } else {
            ActionFactory.openEditor(requireActivity(), "gallery", null, "")
        }
    }

    /**
     * Set by the settings button in showPermissionDialog and cleared by onResume, so the re-check
     * happens once per trip to settings.
     */
    val pendingPermissionCheck = MutableStateFlow(false)

    /**
     * Registered in a property initializer during construction, which satisfies the Activity
     * Result API rule that registration precede the fragment's creation; the granted map goes to
     * GalleryResultCallback variant 0.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(RequestMultiplePermissions(), GalleryResultCallback(this,
            0) as ActivityResultCallback<Map<String, Boolean>>)

    /**
     * The requested set depends on API level: 34+ asks for notifications, selected-photos and full
     * image access, 33 drops selected-photos, and older versions ask only for
     * READ_EXTERNAL_STORAGE.
     */
    fun requestMediaPermissions() {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 34) {
            permissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"))
        } else if (sdkInt >= 33) {
            this.permissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_IMAGES"))
        } else {
            this.permissionLauncher.launch(arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
        }
    }

    var permissionDialog: AlertDialog? = null

    /**
     * Builds a new dialog only when none exists or the last one is no longer showing, so repeated
     * calls do not stack dialogs.
     */
    fun showPermissionDialog() {
        if (permissionDialog == null || permissionDialog?.isShowing != true) {
            val context = requireContext()
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(context.getText(2131886412))
            with(alertDialogBuilder) {
                setMessage(2131886411)
                // The positive button opens this app's settings page, where media access can be
                // granted; the check runs again in onResume.
                setPositiveButton(2131886410) { _, _ ->
                    pendingPermissionCheck.value = true
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
                }
            }
            val permissionDialog = alertDialogBuilder.create()
            permissionDialog.show()
            // An AlertDialog creates its buttons only in show(), so the color must be applied
            // after the call above.
            permissionDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, 2131099803))
            this.permissionDialog = permissionDialog
        }
    }

    /**
     * Imports the image, then either shows the save-consent dialog, whose two callbacks both
     * navigate to the editor, or navigates directly. Any throwable from the import or consent step
     * is logged and answered with the permission dialog. gallery_photo_select is logged after
     * either outcome, and the finally block releases loadMutex even on failure.
     */
    suspend fun handlePickedImage(photoUri: Uri?, view: View?) {
        this.loadMutex.lock()
        try {
            try {
                this.savePictureService.importImage(photoUri)
                // When consent should be shown, the modal event is logged with source "gallery",
                // which is "GALLERY" lowercased. PREFS_ASKING_SHOWN is set as soon as the dialog
                // call returns, not when the user answers.
                if ((this.saveUploadPhotoGateway as ConsentManager).shouldShowConsent(2)) {
                    ObjectHolder("photo_analyze_modal_show", mapOf(Pair("source",
                        ("GALLERY").lowercase(Locale.US))), DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent()
                    ActionFactory.showAskSavePhotoDialog(this.childFragmentManager, { navigateWithTransition(view) },
                        { _: Any? -> navigateWithTransition(view) })
                    (this.saveUploadPhotoGateway as ConsentManager).prefs.putBoolean("PREFS_ASKING_SHOWN", true)
                } else {
                    this.navigateWithTransition(view)
                }
            } catch (th: Throwable) {
                Timber.e(th, "Failed to prepare image")
                this.showPermissionDialog()
            }
            ObjectHolder("gallery_photo_select", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent()
        } finally {
            loadMutex.unlock(null)
        }
    }

    /**
     * The scope is cancelled before super.onDestroy, stopping the update-flow collection and any
     * loads started in it.
     */
    override fun onDestroy() {
        backgroundScopeContext.cancel()
        super.onDestroy()
    }

    var dialog: Dialog? = null

    /**
     * Assigned in onCreateView and read in onViewCreated.
     */
    lateinit var binding: ComponentHolder

    lateinit var galleryAdapter: SpacingDecoration

    lateinit var selectionHelper: GridListController

    /**
     * Assigned in onCreate; the picker button's click listener launches through it.
     */
    lateinit var galleryLauncher: ActivityResultLauncher<String>

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
