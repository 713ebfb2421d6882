package app.bottomsheet;

/**
 * The state a bottom sheet is opened with; the component hands out a new one per request.
 */
public final class BottomSheetModel {
}
