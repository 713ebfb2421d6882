package app.signin;

/**
 * A module instance of the app component (Moshi, device id and device info bindings); kind tells
 * which module it stands for. The factories that receive it only null-check it.
 */
public final class DialogHelper {
    public final int kind;

    public DialogHelper(int kind) {
        this.kind = kind;
    }
}
