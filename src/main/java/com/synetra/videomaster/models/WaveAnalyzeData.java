/*
 * Holds waveform byte data and a peak level. The overview array is fixed at construction and
 * stored without copying, while peak stays 0 and the average array stays null until set.
 */
package com.synetra.videomaster.models;

public class WaveAnalyzeData {

    private float peakVolumeDb;
    private byte[] OverviewWave;
    private byte[] AverageWave;

    public WaveAnalyzeData(byte[] OverviewWave) {
        this.OverviewWave = OverviewWave;
    }

    public float getPeakVolumeDb() {
        return peakVolumeDb;
    }

    public void setPeakVolumeDb(float peakVolumeDb) {
        this.peakVolumeDb = peakVolumeDb;
    }

    public byte[] getOverviewWave() {
        return OverviewWave;
    }

    public byte[] getAverageWave() {
        return AverageWave;
    }

    public void setAverageWave(byte[] averageWave) {
        AverageWave = averageWave;
    }

}
