package app.text;

/**
 * Marker for the handler a DoubleTapSeekBar resets its value through on a double tap (see
 * TapGestureListener, mode 2, which casts it to the concrete handler).
 */
public interface DoubleTapListener {
}
