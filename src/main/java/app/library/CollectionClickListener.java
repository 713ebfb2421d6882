/*
 * Click handler shared by a collection row's two tappable views, which picks its branch by the
 * action code given at construction. Both branches pass the row's LibraryCollection to the row's
 * onSeeMore callback, and only action 0 first sends an analytics event.
 */
package app.library;

import android.view.View;

import com.google.android.gms.internal.firebase_perf.F_2;
import com.seltatia.library.model.LibraryCollection;

import kotlin.jvm.internal.Intrinsics;
import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;

import java.util.Map;

public final class CollectionClickListener implements View.OnClickListener {

    // 0: "see more" button, which is also reported; otherwise the collection name.
    public final int action;
    public final CollectionItem owner;

    public CollectionClickListener(CollectionItem collectionItem, int i) {
        this.action = i;
        this.owner = collectionItem;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CollectionItem collectionItem = owner;
                Intrinsics.checkNotNullParameter(collectionItem, "this$0");
                LibraryCollection libraryCollection = collectionItem.collection;
                String name = libraryCollection.getName();
                // A null collection name is reported as "unknown" rather than sent as null.
                Map params = F_2.p("collection", name == null ? "unknown" : name);
                // The event is built and sent before onSeeMore runs, so it is recorded even if the
                // callback then throws.
                new ObjectHolder("library_collection_seemore_tap", params, DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
                collectionItem.onSeeMore.invoke(libraryCollection);
                break;
            // Any other code, such as the 1 set on the name label, opens the collection without an
            // analytics event.
            default:
                CollectionItem collectionItem2 = owner;
                Intrinsics.checkNotNullParameter(collectionItem2, "this$0");
                collectionItem2.onSeeMore.invoke(collectionItem2.collection);
                break;
        }
    }
}
