package analytics2;

/** Told when the app comes to the foreground and when it leaves it. */
public interface SessionListener {
    void onAppStart();

    void onAppStop();
}
