package app.infosheet

import dimens.DensityUtils

/** Resolves one of the sheet's dp dimensions to pixels, selected by [variant]. */
class DimensionProvider(
    val owner: InfoBottomSheetFragment,
    val variant: Int,
) : () -> Int {
    /**
     * Variants 0, 1 and 2 give 120, 16 and 24 dp; any other variant falls back to 64 dp.
     */
    override fun invoke(): Int = when (variant) {
        0 -> DensityUtils.dpToPx(owner.requireContext(), 120).toInt()
        1 -> DensityUtils.dpToPx(owner.requireContext(), 16).toInt()
        2 -> DensityUtils.dpToPx(owner.requireContext(), 24).toInt()
        else -> DensityUtils.dpToPx(owner.requireContext(), 64).toInt()
    }
}
