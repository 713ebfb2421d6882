// Stand-in for Facebook Account Kit (the service is closed and no registry here serves it): the result a login screen hands back.
package com.facebook.accountkit;

import android.os.Parcelable;

public interface AccountKitLoginResult extends Parcelable {
    String getAuthorizationCode();

    boolean wasCancelled();
}
