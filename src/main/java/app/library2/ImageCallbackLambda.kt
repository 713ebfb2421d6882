/*
 * Routes each image callback, with its index, to the background panel's static selection handler.
 */
package app.library2

import com.seltatia.background.PrismaImage

internal class ImageCallbackLambda(
    private val panel: BackgroundPanelView,
    private val kind: Int
) : (PrismaImage, Int) -> Unit {
    override fun invoke(image: PrismaImage, index: Int) {
        BackgroundPanelView.onBackgroundSelected(panel, image, index)
    }
}
