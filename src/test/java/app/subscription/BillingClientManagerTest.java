/*
 * Checks that BillingClientManager.querySubscriptions returns one entry per distinct product id.
 * Of the three ids asked for, prisma.a10.year appears twice, and two products come back.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.purchase.ProductInfo;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store connection over the billing stand-in: a product asked twice is queried once. */
@RunWith(RobolectricTestRunner.class)
public class BillingClientManagerTest {

    @Test
    public void aProductAskedTwiceIsListedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClientManager manager = new BillingClientManager(activity);

        // runBlocking with the empty context runs the suspending query on this thread and returns
        // its result; cont is the continuation the Kotlin function takes last.
        List<? extends ProductInfo> products = BuildersKt.<List<? extends ProductInfo>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.querySubscriptions(Arrays.asList("prisma.a10.year", "prisma.subscription.month", "prisma.a10.year"), cont));
        // Two, not three, so the duplicate id was dropped before or during the query.
        assertEquals(2, products.size());
    }
}
