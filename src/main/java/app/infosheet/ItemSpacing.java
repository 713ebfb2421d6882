package app.infosheet;

/** A popup icon with its insets, shown by com.seltatia.popup.PopupImageView (see app.prinezo.GridSpacingDecoration). */
public interface ItemSpacing {
}
