/*
 * Stores a named, timestamped snapshot of six equalizer bands as a Room row in the presets table.
 * Each band keeps four values: an on flag, a level, a frequency and a Q. A preset is built either
 * from explicit column values or from an EqualizerSettings, which stamps the current time.
 * getEqualizerSettings turns a preset back into settings. That round trip carries only the 24 band
 * values, while name, createdAt and id stay on the preset.
 */
package com.synetra.equalizer

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "presets")
class EqualizerPreset {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id = 0
    val name: String
    /**
     * Milliseconds since the epoch when the preset is built from settings; otherwise it is
     * whatever the caller passes.
     */
    val createdAt: Long
    val band1On: Boolean
    val band2On: Boolean
    val band3On: Boolean
    val band4On: Boolean
    val band5On: Boolean
    val band6On: Boolean
    val band1Level: Float
    val band2Level: Float
    val band3Level: Float
    val band4Level: Float
    val band5Level: Float
    val band6Level: Float
    val band1Freq: Float
    val band2Freq: Float
    val band3Freq: Float
    val band4Freq: Float
    val band5Freq: Float
    val band6Freq: Float
    val band1Q: Float
    val band2Q: Float
    val band3Q: Float
    val band4Q: Float
    val band5Q: Float
    val band6Q: Float
    /**
     * Takes every column except id, which stays 0 until it is assigned separately.
     */
    constructor(name: String, createdAt: Long, band1On: Boolean, band2On: Boolean, band3On: Boolean, band4On: Boolean, band5On: Boolean, band6On: Boolean, band1Level: Float, band2Level: Float, band3Level: Float, band4Level: Float, band5Level: Float, band6Level: Float, band1Freq: Float, band2Freq: Float, band3Freq: Float, band4Freq: Float, band5Freq: Float, band6Freq: Float, band1Q: Float, band2Q: Float, band3Q: Float, band4Q: Float, band5Q: Float, band6Q: Float) {
        this.name = name
        this.createdAt = createdAt
        this.band1On = band1On
        this.band2On = band2On
        this.band3On = band3On
        this.band4On = band4On
        this.band5On = band5On
        this.band6On = band6On
        this.band1Level = band1Level
        this.band2Level = band2Level
        this.band3Level = band3Level
        this.band4Level = band4Level
        this.band5Level = band5Level
        this.band6Level = band6Level
        this.band1Freq = band1Freq
        this.band2Freq = band2Freq
        this.band3Freq = band3Freq
        this.band4Freq = band4Freq
        this.band5Freq = band5Freq
        this.band6Freq = band6Freq
        this.band1Q = band1Q
        this.band2Q = band2Q
        this.band3Q = band3Q
        this.band4Q = band4Q
        this.band5Q = band5Q
        this.band6Q = band6Q
    }

    /**
     * All arguments are positional and most are Float, so putting a level where a frequency
     * belongs would still compile; the order here must match the primary constructor.
     */
    constructor(name: String, equalizerSettings: EqualizerSettings):
            this(name,
                    System.currentTimeMillis(),
                    equalizerSettings.band1On,
                    equalizerSettings.band2On,
                    equalizerSettings.band3On,
                    equalizerSettings.band4On,
                    equalizerSettings.band5On,
                    equalizerSettings.band6On,
                    equalizerSettings.band1Level,
                    equalizerSettings.band2Level,
                    equalizerSettings.band3Level,
                    equalizerSettings.band4Level,
                    equalizerSettings.band5Level,
                    equalizerSettings.band6Level,
                    equalizerSettings.band1Freq,
                    equalizerSettings.band2Freq,
                    equalizerSettings.band3Freq,
                    equalizerSettings.band4Freq,
                    equalizerSettings.band5Freq,
                    equalizerSettings.band6Freq,
                    equalizerSettings.band1Q,
                    equalizerSettings.band2Q,
                    equalizerSettings.band3Q,
                    equalizerSettings.band4Q,
                    equalizerSettings.band5Q,
                    equalizerSettings.band6Q,
            )

    /**
     * Passes the 24 band values grouped as On, Level, Freq, then Q. The arguments are positional,
     * so this order must agree with EqualizerSettings' parameter order.
     */
    fun getEqualizerSettings(): EqualizerSettings {
        return EqualizerSettings(band1On,
            band2On,
            band3On,
            band4On,
            band5On,
            band6On,
            band1Level,
            band2Level,
            band3Level,
            band4Level,
            band5Level,
            band6Level,
            band1Freq,
            band2Freq,
            band3Freq,
            band4Freq,
            band5Freq,
            band6Freq,
            band1Q,
            band2Q,
            band3Q,
            band4Q,
            band5Q,
            band6Q)
    }
}
