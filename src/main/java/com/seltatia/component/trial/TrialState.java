/*
 * Two-value enum marking whether a trial has started or finished.
 */
package com.seltatia.component.trial;

public enum TrialState {

    STARTED,

    FINISHED

}
