package com.seltatia.ui;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base of the older screens: an AppCompatActivity whose Rx streams can be bound to its
 * lifecycle with bindToLifecycle().
 */
public abstract class BaseActivity extends RxAppCompatActivity {
}
