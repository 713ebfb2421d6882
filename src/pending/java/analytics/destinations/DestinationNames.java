package analytics.destinations;

import java.util.ArrayList;
import java.util.List;

import app.coroutine.ListFactory;
import kotlin.collections.CollectionsKt;

/**
 * Destination name lists. The strings must equal each destination's getName().
 */
public abstract class DestinationNames {
    public static final List firebaseOnly = ListFactory.listOf("firebase");
    public static final List amplitudeOnly = ListFactory.listOf("amplitude");
    public static final List firebaseAndFacebook = ListFactory.listOfAll(new String[]{"firebase", "facebook"});
    public static final List firebaseFacebookAndAmplitude;
    public static final List firebaseAndAmplitude;
    public static final List allDestinations;

    static {
        // Runs after the field initializers above, so firebaseAndFacebook is already set.
        firebaseFacebookAndAmplitude = CollectionsKt.plus(firebaseAndFacebook, "amplitude");
        firebaseAndAmplitude = ListFactory.listOfAll(new String[]{"firebase", "amplitude"});
        // Adds "appsflyer" and then "amplitude" to the firebase and facebook list.
        allDestinations = CollectionsKt.plus(CollectionsKt.plus(firebaseAndFacebook, "appsflyer"), "amplitude");
    }
}
