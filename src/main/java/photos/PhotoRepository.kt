package photos

import images.DataStore

/** Hands the gallery grid the image loader its items draw with. */
class PhotoRepository(@JvmField val imageLoader: DataStore)
