/*
 * Read-only Map view over a list of q_2 keys and a parallel values array. Lookups go straight to
 * values[key.getIndex()], while entrySet pairs keys with values by list position, so each key's
 * index must equal its position and values needs a slot for each key. Keys that are not q_2 behave
 * as absent.
 */
package params;

import collections.o_2;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.coroutine.n2_2;
import y6.q_2;

/**
 * Map from parameter keys to values stored in an array by key index.
 * <p>
 * Values equal to {@link Sentinel#UNDEFINED} are treated as absent; writes have no effect on the stored values.
 */
public final class ParameterMap extends AbstractMap implements Map, t6.a_2 {

    public final List parameterKeys;

    public final Object[] values;

    @Override
    public Object remove(Object key) {
        if (!(key instanceof q_2)) {
            return null;
        }
        // Map removal works on the fresh entry set, so it can return the matching value while
        // values stays unchanged.
        return super.remove(key);
    }

    @Override
    public boolean remove(Object key, Object value) {
        if (!(key instanceof q_2)) {
            return false;
        }
        return super.remove(key, value);
    }

    public ParameterMap(List keys, Object[] values) {
        this.parameterKeys = keys;
        this.values = values;
    }

    public Set buildEntries() {
        Iterable keys = (Iterable) this.parameterKeys;
        List entries = new ArrayList(o_2.q(keys));
        int index = 0;

        for (Object item : keys) {
            int next = index + 1;
            // True only once index has overflowed past Integer.MAX_VALUE.
            if (index < 0) {
                n2_2.p();
            }

            q_2 key = (q_2) item;
            entries.add(new SimpleEntry(key, this.values[index]));
            index = next;
        }

        // A new LinkedHashSet on every call keeps key order and drops UNDEFINED slots; changes to
        // it never reach values.
        Set result = new LinkedHashSet();

        for (Object entry : entries) {
            if (((SimpleEntry) entry).getValue() != Sentinel.UNDEFINED) {
                result.add(entry);
            }

        }
        return result;
    }

    public boolean containsKey(Object key) {
        if (!(key instanceof q_2)) {
            return false;
        } else {
            return this.values[((q_2) key).getIndex()] != Sentinel.UNDEFINED;
        }
    }

    public Set entrySet() {
        return this.buildEntries();
    }

    public Object get(Object key) {
        if (!(key instanceof q_2)) {
            return null;
        } else {
            Object value = this.values[((q_2) key).getIndex()];
            return value != Sentinel.UNDEFINED ? value : null;
        }
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof q_2)) {
            return defaultValue;
        }
        // Map's default returns defaultValue only when get gives null and containsKey is false, so
        // an UNDEFINED slot yields defaultValue while a stored null yields null.
        return super.getOrDefault(key, defaultValue);
    }

    @Override
    public Object put(Object key, Object value) {
        return null;
    }
}
