/*
 * Holds one GalvaVoItemView and the adapter's looping flag, which onBindViewHolder passes to
 * bindItem as the small-text switch.
 */
package app.galvavo;

import androidx.recyclerview.widget.RecyclerView;

public final class GalvaVoViewHolder extends RecyclerView.ViewHolder {
    public final GalvaVoItemView view;
    public final boolean looping;

    public GalvaVoViewHolder(GalvaVoItemView galvaVoItemView, boolean looping) {
        super(galvaVoItemView);
        this.view = galvaVoItemView;
        this.looping = looping;
    }
}
