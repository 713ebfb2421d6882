/*
 * Binder interface type for the remote logger that declares nothing beyond android.os.IInterface.
 */
package app.media;

import android.os.IInterface;

public interface RemoteLoggerInterface extends IInterface {
}
