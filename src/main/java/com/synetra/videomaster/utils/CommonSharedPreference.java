/*
 * Stores a set of boolean app flags in the default SharedPreferences for the given context, one
 * key per flag. Each getter reads its key with a fixed default. Each setter writes a constant
 * value through a fresh editor committed with apply(). No values are cached, so separate instances
 * for the same app see each other's writes. The rate-dialog and format-error flags can be switched
 * both ways, while every other flag has only a one-way setter.
 */
package com.synetra.videomaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CommonSharedPreference {

    private final String ApplicationRateUsFlag = "application_rate_us_flag";
    private final String ApplicationRateUsFirstTimeShow = "application_show_rate_us_dialog_one_time_only_when_app_lunched";
    private final String ApplicationFirstTimerExporter = "application_first_timer_exporter";
    private final String ApplicationFullAcess = "application_full_access";
    private final String ApplicationEqualizer = "application_eq";
    private final String ShowRateDialog = "show_rate_dialog";
    private final String ShowUnknownFormatError = "show_format_error";
    private SharedPreferences sharedPref;
    /**
     * Reassigned by every setter before use; it carries no pending edits between calls because
     * each setter applies its change at once.
     */
    private SharedPreferences.Editor editor;

    public CommonSharedPreference(Context context) {
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Boolean isNeedToShowRateDialog(){
       // Defaults to false, so this returns false until setShowRateDialogToTrue has run at least
       // once.
       return sharedPref.getBoolean(ShowRateDialog,false);
    }

    public void setShowRateDialogToTrue(){
        editor = sharedPref.edit();
        editor.putBoolean(ShowRateDialog,true);
        // apply() updates the in-memory values immediately, so a getter called right after sees
        // true, while the disk write happens in the background.
        editor.apply();
    }


    public void setShowUnknownFormatErrorToTrue(){
        editor = sharedPref.edit();
        editor.putBoolean(ShowUnknownFormatError,true);
        editor.apply();
    }

    public void setShowUnknownFormatErrorToFalse(){
        editor = sharedPref.edit();
        editor.putBoolean(ShowUnknownFormatError,false);
        editor.apply();
    }

    public Boolean isNeedToShowFormatError(){
        return sharedPref.getBoolean(ShowUnknownFormatError,false);
    }


    public void setShowRateDialogToFalse(){
        editor = sharedPref.edit();
        editor.putBoolean(ShowRateDialog,false);
        editor.apply();
    }

    public boolean isFeedbackSubmitted() {
        return sharedPref.getBoolean(ApplicationRateUsFlag,false);
    }

    public boolean isFirstTimerExporter() {
        // Defaults to true: an install that never called setFirstTimerExporterFalse counts as a
        // first-time exporter.
        return sharedPref.getBoolean(ApplicationFirstTimerExporter,true);
    }

    public boolean isRateUsFirstTimeShow() {
        // Also defaults to true, and only setRateUsFirstTimeShowFalse can turn it off.
        return sharedPref.getBoolean(ApplicationRateUsFirstTimeShow,true);
    }

    public boolean isFullAccess() {
        return sharedPref.getBoolean(ApplicationFullAcess,false);
    }

    public boolean isEqPurchased() {
        return sharedPref.getBoolean(ApplicationEqualizer,false);
    }

    public void setFeedbackSubmitted() {
        editor = sharedPref.edit();
        editor.putBoolean(ApplicationRateUsFlag,true);
        editor.apply();
    }

    public void setEqualizerPurchasedTrue() {
        editor = sharedPref.edit();
        editor.putBoolean(ApplicationEqualizer,true);
        editor.apply();
    }

    public void setFirstTimerExporterFalse() {
        editor = sharedPref.edit();
        editor.putBoolean(ApplicationFirstTimerExporter,false);
        editor.apply();
    }

    public void setRateUsFirstTimeShowFalse() {
        editor = sharedPref.edit();
        editor.putBoolean(ApplicationRateUsFirstTimeShow,false);
        editor.apply();
    }

    /**
     * Only ever writes true; no method in this class resets full access, feedback or the equalizer
     * flag to false.
     */
    public void setApplicationFullAcess() {
        editor = sharedPref.edit();
        editor.putBoolean(ApplicationFullAcess,true);
        editor.apply();
    }
}
