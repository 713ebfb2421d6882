/*
 * Saves the result registry of the held ComponentActivity into a new Bundle: registered request
 * codes and keys, launched keys, and a copy of the pending results, each under its own key.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.HashMap;

import savedstate.StateBundleProvider;

public final class f_2 implements StateBundleProvider {
    public final ComponentActivity a;

    public f_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Bundle a() {
        this.a.getClass();
        Bundle bundle = new Bundle();
        ActivityResultRegistry registry = this.a.q;
        registry.getClass();
        HashMap hashMap = registry.b;
        // Values and keys come from the same unmodified HashMap, which iterates both in the same
        // order, so the two lists pair up by position.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(hashMap.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(hashMap.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
        // The pending results are cloned, so later changes to the registry's bundle do not alter
        // the saved one.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return bundle;
    }
}
