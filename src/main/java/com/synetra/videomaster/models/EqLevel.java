/*
 * Three strength levels in declared order, so ordinal() yields LIGHT 0, MEDIUM 1 and HEAVY 2.
 */
package com.synetra.videomaster.models;

public enum EqLevel {
    LIGHT, MEDIUM, HEAVY;
}
