package app.galvavo;

import recycler.PositionProvider;

/**
 * Keeps the typed item view and the adapter's looping flag for use during binding.
 */
public final class GalvaVoViewHolder extends PositionProvider {
    public final GalvaVoItemView view;
    public final boolean looping;

    public GalvaVoViewHolder(GalvaVoItemView galvaVoItemView, boolean looping) {
        super(galvaVoItemView);
        this.view = galvaVoItemView;
        this.looping = looping;
    }
}
