/*
 * Wish holding a query string that is not checked, which the mapper forwards to
 * Tracking.OpeningSource.
 */
package app.editor.actions;

public final class SearchQuery extends EditorStateFlow {
    public final String query;

    public SearchQuery(String query) {
        this.query = query;
    }
}
