/*
 * Constructors hand a default message to the r_2 superclass: flavor 1 gives
 * CameraSettingsMessage's instance and any other flavor TokenMessage's. The two-argument form maps
 * kind 1 to 1 and anything else to 0, ignoring dummy.
 */
package app.messages.proto;

import com.google.protobuf.B_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.r_2;

public final class AppMessageBuilder extends r_2 implements Q_2 {
    public AppMessageBuilder(int flavor) {
        super(flavor != 1 ? TokenMessage.DEFAULT_INSTANCE : (B_2) CameraSettingsMessage.DEFAULT_INSTANCE);
    }

    public AppMessageBuilder(int kind, int dummy) {
        this(kind != 1 ? 0 : 1);
    }
}
