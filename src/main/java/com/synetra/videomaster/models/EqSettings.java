/*
 * Holds a six-band equalizer setup as a mutable bean. Each band has an on flag, a level, a
 * frequency and a Q value, kept in separate fields rather than arrays, so band N is only reached
 * through its own getter and setter pair. A new instance starts with every band enabled, every
 * level at zero, frequencies rising from 90 to 10000 and every Q at 0.8. Setters store whatever
 * they get without clamping or checks, so sensible ranges and frequency order are up to callers.
 */
package com.synetra.videomaster.models;

public class EqSettings {
    /**
     * These are boxed Boolean, unlike the primitive floats below, so a setter can store null, and
     * a caller unboxing the getter's result would then get a NullPointerException.
     */
    private Boolean band1On,band2On,band3On,band4On,band5On,band6On;
    /**
     * Per-band level; the constructor sets all six to 0f.
     */
    private float band1Level,band2Level,band3Level,band4Level,band5Level,band6Level;
    /**
     * Per-band frequency; in the defaults band1 is lowest and band6 highest.
     */
    private float band1Freq,band2Freq,band3Freq,band4Freq,band5Freq,band6Freq;
    /**
     * Per-band Q, defaulting to 0.8 for all six.
     */
    private float band1Q,band2Q,band3Q,band4Q,band5Q,band6Q;

    /**
     * The flags must be set here, because Boolean fields start as null rather than false.
     */
    public EqSettings() {
        band1On = true;
        band2On = true;
        band3On = true;
        band4On = true;
        band5On = true;
        band6On = true;

        band1Level = 0f;
        band2Level = 0f;
        band3Level = 0f;
        band4Level = 0f;
        band5Level = 0f;
        band6Level = 0f;

        // Default frequencies climb 90, 350, 800, 2000, 7000, 10000, so each band sits above the
        // one before.
        band1Freq = 90;
        band2Freq = 350;
        band3Freq = 800;
        band4Freq = 2000;
        band5Freq = 7000;
        band6Freq = 10000;

        band1Q = 0.8f;
        band2Q = 0.8f;
        band3Q = 0.8f;
        band4Q = 0.8f;
        band5Q = 0.8f;
        band6Q = 0.8f;
    }

    public Boolean getBand1On() {
        return band1On;
    }

    /**
     * Stores the value as given, null included; no other field changes.
     */
    public void setBand1On(Boolean band1On) {
        this.band1On = band1On;
    }

    public Boolean getBand2On() {
        return band2On;
    }

    public void setBand2On(Boolean band2On) {
        this.band2On = band2On;
    }

    public Boolean getBand3On() {
        return band3On;
    }

    public void setBand3On(Boolean band3On) {
        this.band3On = band3On;
    }

    public Boolean getBand4On() {
        return band4On;
    }

    public void setBand4On(Boolean band4On) {
        this.band4On = band4On;
    }

    public Boolean getBand5On() {
        return band5On;
    }

    public void setBand5On(Boolean band5On) {
        this.band5On = band5On;
    }

    public Boolean getBand6On() {
        return band6On;
    }

    public void setBand6On(Boolean band6On) {
        this.band6On = band6On;
    }

    public float getBand1Level() {
        return band1Level;
    }

    /**
     * No range check: any float, whether negative, NaN or infinite, is kept as is.
     */
    public void setBand1Level(float band1Level) {
        this.band1Level = band1Level;
    }

    public float getBand2Level() {
        return band2Level;
    }

    public void setBand2Level(float band2Level) {
        this.band2Level = band2Level;
    }

    public float getBand3Level() {
        return band3Level;
    }

    public void setBand3Level(float band3Level) {
        this.band3Level = band3Level;
    }

    public float getBand4Level() {
        return band4Level;
    }

    public void setBand4Level(float band4Level) {
        this.band4Level = band4Level;
    }

    public float getBand5Level() {
        return band5Level;
    }

    public void setBand5Level(float band5Level) {
        this.band5Level = band5Level;
    }

    public float getBand6Level() {
        return band6Level;
    }

    public void setBand6Level(float band6Level) {
        this.band6Level = band6Level;
    }

    public float getBand1Freq() {
        return band1Freq;
    }

    public void setBand1Freq(float band1Freq) {
        this.band1Freq = band1Freq;
    }

    public float getBand2Freq() {
        return band2Freq;
    }

    public void setBand2Freq(float band2Freq) {
        this.band2Freq = band2Freq;
    }

    public float getBand3Freq() {
        return band3Freq;
    }

    public void setBand3Freq(float band3Freq) {
        this.band3Freq = band3Freq;
    }

    public float getBand4Freq() {
        return band4Freq;
    }

    public void setBand4Freq(float band4Freq) {
        this.band4Freq = band4Freq;
    }

    public float getBand5Freq() {
        return band5Freq;
    }

    public void setBand5Freq(float band5Freq) {
        this.band5Freq = band5Freq;
    }

    public float getBand6Freq() {
        return band6Freq;
    }

    public void setBand6Freq(float band6Freq) {
        this.band6Freq = band6Freq;
    }

    public float getBand1Q() {
        return band1Q;
    }

    public void setBand1Q(float band1Q) {
        this.band1Q = band1Q;
    }

    public float getBand2Q() {
        return band2Q;
    }

    public void setBand2Q(float band2Q) {
        this.band2Q = band2Q;
    }

    public float getBand3Q() {
        return band3Q;
    }

    public void setBand3Q(float band3Q) {
        this.band3Q = band3Q;
    }

    public float getBand4Q() {
        return band4Q;
    }

    public void setBand4Q(float band4Q) {
        this.band4Q = band4Q;
    }

    public float getBand5Q() {
        return band5Q;
    }

    public void setBand5Q(float band5Q) {
        this.band5Q = band5Q;
    }

    public float getBand6Q() {
        return band6Q;
    }

    public void setBand6Q(float band6Q) {
        this.band6Q = band6Q;
    }
}
