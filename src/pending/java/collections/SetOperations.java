/*
 * Builds new LinkedHashSets from a set plus more elements and leaves the input set untouched.
 * Insertion order keeps the original elements first and drops duplicates.
 */
package collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.CollectionUtils;

import sets.SetOperationsBase;

public abstract class SetOperations extends SetOperationsBase {
    public static LinkedHashSet plusAll(Set set, Iterable iterable) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        Integer collectionSizeOrNull;
        // The capacity estimate uses the exact total when the elements form a Collection, and
        // twice the set size otherwise. Example: a 3-element set plus a 4-element list is sized
        // for 7; the same set plus an iterable of unknown size is sized for 6.
        if (iterable instanceof Collection) {
            collectionSizeOrNull = ((Collection) iterable).size();
        } else {
            collectionSizeOrNull = null;
        }
        int size;
        if (collectionSizeOrNull != null) {
            size = set.size() + collectionSizeOrNull.intValue();
        } else {
            size = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionUtils.mapCapacity(size));
        linkedHashSet.addAll(set);
        kotlin.collections.CollectionsKt.addAll(linkedHashSet, iterable);
        return linkedHashSet;
    }

    public static LinkedHashSet plusElement(Set set, Object obj) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // Sizes for one extra element; if the element is already present, the result holds the
        // same elements as the input.
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionUtils.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }
}
