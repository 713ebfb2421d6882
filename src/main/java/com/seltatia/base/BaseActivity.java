package com.seltatia.base;

import com.seltatia.appupdate.UpdateBaseActivity;

/**
 * The screens' base activity; its work (connectivity, in-app update, bootstrap, lifecycle-bound
 * Rx) is in UpdateBaseActivity.
 */
public abstract class BaseActivity extends UpdateBaseActivity {
}
