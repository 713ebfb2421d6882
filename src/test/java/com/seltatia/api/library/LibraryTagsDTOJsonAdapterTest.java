/*
 * Checks how the Moshi adapter for LibraryTagsDTO reads, writes and rejects JSON. Unknown names,
 * at the top level or inside a tag, are skipped, and a DTO written out reads back equal. A missing
 * or null required value fails with the JSON path in Moshi's message.
 */
package com.seltatia.api.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import org.junit.Test;

/** The checked-in Moshi adapters, found by Moshi from @JsonClass as Retrofit's converter finds them. */
public class LibraryTagsDTOJsonAdapterTest {

    /**
     * A plain Moshi with no added factories, so the adapter has to come from the class's own
     * annotation.
     */
    private final JsonAdapter<LibraryTagsDTO> adapter = new Moshi.Builder().build().adapter(LibraryTagsDTO.class);

    @Test
    public void readsTagsAndSkipsUnknownNames() throws IOException {
        LibraryTagsDTO dto = adapter.fromJson("{\"tags\":[{\"id\":\"1\",\"name\":\"Art\",\"extra\":true}],\"other\":1}");
        assertEquals(1, dto.getTags().size());
        assertEquals("Art", dto.getTags().get(0).getName());
        // The round trip compares with equals, so the DTO must compare by value.
        assertEquals(dto, adapter.fromJson(adapter.toJson(dto)));
    }

    @Test
    public void missingOrNullRequiredValuesFail() {
        JsonDataException missing = assertThrows(JsonDataException.class, () -> adapter.fromJson("{}"));
        // "$" is the root object that lacks the tags field.
        assertEquals("Required value 'tags' missing at $", missing.getMessage());
        JsonDataException nullName = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"tags\":[{\"id\":\"1\",\"name\":null}]}"));
        // The path $.tags[0].name points to the null inside the first tag.
        assertEquals("Non-null value 'name' was null at $.tags[0].name", nullName.getMessage());
    }
}
