// Stand-in for Facebook Account Kit (the service is closed and no registry here serves it).
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE,
    EMAIL
}
