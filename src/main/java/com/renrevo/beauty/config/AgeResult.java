package com.renrevo.beauty.config;

/**
 * Age, gender and ethnicity estimation result.
 */
public class AgeResult {

    /**
     * White probability.
     */
    public float white;

    /**
     * Black probability.
     */
    public float black;

    /**
     * Indian probability.
     */
    public float indian;

    /**
     * Asian probability.
     */
    public float asian;

    /**
     * Latino probability.
     */
    public float latino;

    /**
     * Middle Eastern probability.
     */
    public float middleEastern;

    /**
     * Male probability.
     */
    public float male;

    /**
     * Female probability.
     */
    public float female;

    /**
     * Age 0-9 probability.
     */
    public float age0;

    /**
     * Age 10-19 probability.
     */
    public float age10;

    /**
     * Age 20-29 probability.
     */
    public float age20;

    /**
     * Age 30-39 probability.
     */
    public float age30;

    /**
     * Age 40-49 probability.
     */
    public float age40;

    /**
     * Age 50+ probability.
     */
    public float age50;
}
