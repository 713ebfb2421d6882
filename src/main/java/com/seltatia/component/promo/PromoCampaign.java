/*
 * Enumerates two named promotional campaigns as constants with no fields or behavior.
 */
package com.seltatia.component.promo;

public enum PromoCampaign {

    XMAS2020,

    WDAY2021
}
