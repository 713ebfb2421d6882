/*
 * Persists a list of BlockStyle in a PreferenceStore under one fixed key. saveStyles serializes
 * the styles to LibraryStyleDTOs wrapped in a StylesHolder, and getStyles reads that holder back
 * and deserializes each DTO. Each save overwrites whatever was stored before, and getStyles
 * returns an empty list when nothing is stored or the stored list is null or empty.
 */
package com.seltatia.styles.daily;

import com.squareup.moshi.Json;

import com.seltatia.api.library.LibraryStyleDTO;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.library.model.BlockStyle;
import com.seltatia.style.model.Serializer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DailyStylesRepository {
    private static String storageKey = "daily_repository";
    private final PreferenceStore preferenceCache;

    static {
        new ConstructorMarker(null);
    }

    private static final class StylesHolder {
        /**
         * The JSON field name is fixed as "styles", so renaming the Java field still reads data
         * that was saved earlier.
         */
        @Json(name = "styles")
        private final List<LibraryStyleDTO> styles;

        public StylesHolder(List<LibraryStyleDTO> list) {
            this.styles = list;
        }

        public final List<LibraryStyleDTO> getStyles() {
            return this.styles;
        }
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Inject
    public DailyStylesRepository(PreferenceStore preferenceCache) {
        this.preferenceCache = preferenceCache;
    }

    public final List<BlockStyle> getStyles() {
        StylesHolder stylesHolder = this.preferenceCache.getObject(storageKey, StylesHolder.class);
        List arrayList = new ArrayList();
        // Checking for null here covers both a missing entry and a stored holder whose styles
        // field is null.
        List<LibraryStyleDTO> styles = stylesHolder != null ? stylesHolder.getStyles() : null;
        if (!(styles == null || styles.isEmpty())) {
            for (LibraryStyleDTO dto : stylesHolder.getStyles()) {
                arrayList.add(Serializer.deserialize(dto));
            }
        }
        return arrayList;
    }

    public final void saveStyles(List<BlockStyle> styles) {
        // The same holder class is passed to getObject in getStyles, so the written and read types
        // must stay in step for saved data to load.
        this.preferenceCache.putObject(storageKey, new StylesHolder(Serializer.serialize(styles)), StylesHolder.class);
    }
}
