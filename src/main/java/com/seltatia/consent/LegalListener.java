/*
 * Single-method callback interface that receives a LegalActivity instance.
 */
package com.seltatia.consent;

public interface LegalListener {

    void onLegal(LegalActivity legalActivity);

}
