package com.renrevo.beauty.config;

/**
 * Beauty pipeline style apply metrics.
 */
public class Metrics {

  /**
   * Time duration required to apply style.
   */
  public long applyStyleDuration;

}
