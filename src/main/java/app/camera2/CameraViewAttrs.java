/*
 * Holds one constant array of integer resource identifiers.
 */
package app.camera2;

public abstract class CameraViewAttrs {

    public static final int[] ids = {16843038, 2130968641, 2130968738, 2130969076, 2130969088};
}
