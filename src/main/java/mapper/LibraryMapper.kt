/*
 * Converts the server's library response into model objects by mapping collections, then their
 * styles, then each style's models, with list order kept. No item is filtered out, so an empty
 * collections list gives an empty result.
 */
package mapper

import com.seltatia.api.library.LibraryCollectionDTO
import com.seltatia.api.library.LibraryDTO
import com.seltatia.api.library.LibraryStyleDTO
import com.seltatia.api.library.LibraryStyleModelDTO
import com.seltatia.library.model.LibraryCollection
import com.seltatia.library.model.LibraryStyle
import com.seltatia.library.model.LibraryStyleModel

/** Turns the server's library response into the collections the app keeps in its state. */
object LibraryMapper {

    @JvmStatic
    fun map(library: LibraryDTO): List<LibraryCollection> = library.collections.map(::mapCollection)

    /**
     * This second entry point only calls map, so both return equal lists for the same response.
     */
    @JvmStatic
    fun toCollections(library: LibraryDTO): List<LibraryCollection> = map(library)

    private fun mapCollection(dto: LibraryCollectionDTO) =
        LibraryCollection(id = dto.id, name = dto.name, styles = dto.styles.map(::mapStyle))

    private fun mapStyle(dto: LibraryStyleDTO) = LibraryStyle(
        id = dto.id,
        type = dto.type,
        imageUrl = dto.imageUrl,
        artwork = dto.artwork,
        models = dto.models.map(::mapModel),
        paid = dto.paid
    )

    private fun mapModel(dto: LibraryStyleModelDTO) =
        LibraryStyleModel(type = dto.type, modelType = dto.modelType, modelUrl = dto.modelUrl)
}
