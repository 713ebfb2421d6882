package app.height;

/**
 * Builds the blank spacer rows of the adjustments list.
 */
public final class SpaceModelFactory {
    public final HeightAdapter create(int height) {
        return new HeightAdapter(height);
    }
}
