/*
 * Bottom-sheet fragment that plays an onboarding promo video. onCreate sends an analytics event
 * and takes the experiments gateway and connectivity detector from the app component.
 * onViewCreated then uses them to choose a video URL from the network type and remote config. It
 * also wires the texture surface listener and the button listeners, and sets the dialog animation.
 * The media player is released in onDestroyView.
 */
package app.ui.onboarding

import analytics.destinations.DestinationNames
import analytics.events.ComponentProvider as DependencyProvider
import android.media.MediaPlayer
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ObjectHolder
import app.bottomsheet.CoroutineBottomSheetFragment
import app.signin.DialogHelper
import com.seltatia.R
import network.ConnectivityDetector
import connectivity.NetworkType
import databinding.FragmentOnboardingVideoBinding
import di.getAppComponent
import onboarding.OnboardingModule
import onboarding.ServiceHolder

class OnboardingVideoFragment : CoroutineBottomSheetFragment() {

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it; because it is lateinit,
     * reading it earlier throws.
     */
    lateinit var experimentsGateway: OnboardingModule
    lateinit var connectivityDetector: ConnectivityDetector
    /**
     * Stays null until onViewCreated picks a URL.
     */
    var videoUrl: String? = null

    /**
     * Not created in this class; onDestroyView resets and releases it if it is set.
     */
    var mediaPlayer: MediaPlayer? = null

    lateinit var binding: FragmentOnboardingVideoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, a Wi-Fi or Ethernet transport gives WIFI and so true. Mobile data gives
        // false. With no active network the capabilities are null, so the comparison is false and
        // the mobile key is used.
        val wifiAvailable =
            connectivityDetector.connectivityManager.getNetworkCapabilities(
                connectivityDetector.connectivityManager.activeNetwork,
            )?.let { capabilities ->
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.WIFI

                    else -> NetworkType.MOBILE
                }
            } == NetworkType.WIFI
        // An empty remote value falls back to the default video.
        videoUrl = if (wifiAvailable) {
            // On Wi-Fi or Ethernet the value is read under the Wi-Fi key; the experiment state is
            // cast to ServiceHolder to reach its remote config.
            when (
                val link = (experimentsGateway.experimentState.value as ServiceHolder).module.remoteConfig
                    .getString("face_art_promo_video_wifi")
            ) {
                "" -> "https://media.example/avatars/onboarding_3.mp4"
                else -> link
            }
        } else {
            // On any other network, or with none, the value is read under the plain key.
            when (
                val link = (experimentsGateway.experimentState.value as ServiceHolder).module.remoteConfig
                    .getString("face_art_promo_video")
            ) {
                "" -> "https://media.example/avatars/onboarding_1.mp4"
                else -> link
            }
        }

        binding.videoTexture.surfaceTextureListener = VideoSurfaceListener(this, binding)

        // One listener class serves all the buttons: 1 opens the promo (continue), 2 closes (skip
        // and close), and 0, on the error view, loads the video again.
        binding.continueLayout.setOnClickListener(VideoActionClickListener(this, 1))
        binding.skipText.setOnClickListener(VideoActionClickListener(this, 2))
        binding.closeIcon.setOnClickListener(VideoActionClickListener(this, 2))
        binding.mediaError.setOnClickListener(VideoActionClickListener(this, 0))

        // Applied on every view creation, once the dialog exists.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent on each creation of the fragment, before any dependency is set up.
        ObjectHolder("library_dream_show", destinations = DestinationNames.firebaseAmplitudeList).sendAnalyticsEvent()
        val appComponent = requireContext().getAppComponent()
        val dependencyProvider = DependencyProvider(
            DialogHelper(4),
            appComponent,
            null,
        )
        // The component is prepared before subscriptions are taken from the provider built on it.
        appComponent.prepare()
        experimentsGateway = dependencyProvider.provideSubscriptions()
        // Both lateinit fields are set here, so they are ready when onViewCreated runs.
        connectivityDetector = appComponent.connectivity
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
