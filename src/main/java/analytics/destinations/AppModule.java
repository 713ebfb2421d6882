package analytics.destinations;

/**
 * A module instance of the app's components; kind tells which module it stands for. The factories
 * that receive it only null-check it.
 */
public final class AppModule {
    public final int kind;

    public AppModule(int kind) {
        this.kind = kind;
    }
}
