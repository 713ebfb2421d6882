// Parts of src/main/java/app/ui/layout/ViewLayoutListener.kt left out of the build, in their first-commit text (not compiled).

            0 -> {
                val searchView = target as SearchView
                val dropDown = searchView.D
                // The branch is skipped while the width is 0 or 1, so the offsets are computed
                // only once D has a real width.
                if (dropDown.width > 1) {
                    val resources = searchView.context.resources
                    val containerMarginStart = searchView.x.paddingLeft

                    val dropDownPadding = Rect()
                    val isLayoutRtl = SearchViewUtils.isRtl(searchView)
                    var dropDownHorizontalOffset: Int
                    // When S is true, the start margin that is capped off is the sum of two
                    // dimension resources. Otherwise it is 0.
                    val cappedDropDownMarginStart = if (searchView.S) {
                        resources.getDimensionPixelSize(
                            R.dimen.m3_searchview_dropdown_padding_start,
                        ) +
                                resources.getDimensionPixelSize(
                                    R.dimen.m3_searchview_dropdown_magnifier_padding,
                                )
                    } else {
                        0
                    }
                    val dropDownMarginStart = containerMarginStart - cappedDropDownMarginStart
                    searchView.v.dropDownBackground.getPadding(dropDownPadding)
                    // In right-to-left layouts only the background's left padding shifts the
                    // drop-down. Left-to-right layouts also shift it by the remaining margin. For
                    // example, 48 − 40 − 8 = 0.
                    dropDownHorizontalOffset = if (isLayoutRtl) {
                        -dropDownPadding.left
                    } else {
                        dropDownMarginStart - dropDownPadding.left
                    }
                    searchView.v.setDropDownHorizontalOffset(dropDownHorizontalOffset)
                    // With a width of 300, paddings of 8 and 8, and a capped margin of 40, this
                    // gives 356. Subtracting a container padding of 48 sets the width to 308.
                    val width = dropDown.width +
                            (dropDownPadding.left + dropDownPadding.right + cappedDropDownMarginStart)
                    searchView.v.setDropDownWidth(width - containerMarginStart)
                }
            }
            1 -> {
                target as BottomAppBar.Behavior
                throw NullPointerException()
            }
