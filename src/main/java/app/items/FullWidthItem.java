package app.items;

/**
 * Marks a grid item that spans the whole row (all 3 spans of the library grid).
 */
public interface FullWidthItem {}
