package analytics.destinations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Destination name lists. The strings must equal each destination's getName().
 */
public abstract class DestinationNames {
    public static final List<String> firebaseList = CollectionsKt.listOf("firebase");
    public static final List<String> amplitudeList = CollectionsKt.listOf("amplitude");
    public static final List<String> firebaseFacebookList = CollectionsKt.listOf(new String[]{"firebase", "facebook"});
    public static final ArrayList<String> firebaseFacebookAmplitudeList;
    public static final List<String> firebaseAmplitudeList;
    public static final ArrayList<String> firebaseFacebookAppsFlyerAmplitudeList;
    /** An empty list: AppAnalytics sends such events to its default destinations. */
    public static final List<String> DEFAULT = Collections.emptyList();
    public static final List<String> subscriptionList;
    public static final List<String> faqList;
    /** Sign-in success goes where the sign-in taps go. */
    public static final List<String> SIGN_IN;
    public static final List<String> SETTINGS;

    static {
        // Runs after the field initializers above, so firebaseFacebookList is already set.
        firebaseFacebookAmplitudeList = (ArrayList<String>) CollectionsKt.plus(firebaseFacebookList, "amplitude");
        firebaseAmplitudeList = CollectionsKt.listOf(new String[]{"firebase", "amplitude"});
        // Adds "appsflyer" and then "amplitude" to the firebase and facebook list.
        firebaseFacebookAppsFlyerAmplitudeList = (ArrayList<String>) CollectionsKt.plus(CollectionsKt.plus(firebaseFacebookList, "appsflyer"), "amplitude");
        // Subscription taps go where the purchase events go, FAQ taps where the FAQ events go.
        subscriptionList = firebaseFacebookAmplitudeList;
        faqList = firebaseFacebookAppsFlyerAmplitudeList;
        SIGN_IN = firebaseFacebookAmplitudeList;
        SETTINGS = firebaseFacebookAmplitudeList;
    }
}
