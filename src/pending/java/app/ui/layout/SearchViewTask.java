/*
 * Holds a search view and a kind, and run switches on that kind every time it is called, so one
 * instance can be posted again and repeat the same action.
 */
package app.ui.layout;

import androidx.appcompat.widget.SearchView;

/**
 * Deferred search view work: kind 0 refreshes the focused state, any other kind releases the
 * suggestions cursor.
 */
public final class SearchViewTask implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SearchView searchView = this.searchView;
        switch (kind) {
            case 0:
                searchView.updateFocusedState();
                return;
            default:
                suggestions.SuggestionsAdapter suggestionsAdapter = searchView.mSuggestionsAdapter;
                // The cursor is cleared only when the adapter is a SuggestionsCursorAdapter; any
                // other adapter, or none, is left untouched.
                if (suggestionsAdapter instanceof SuggestionsCursorAdapter) {
                    suggestionsAdapter.changeCursor(null);
                    return;
                }
                return;
        }
    }
}
