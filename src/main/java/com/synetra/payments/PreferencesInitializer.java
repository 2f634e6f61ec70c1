package com.synetra.payments;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.Initializer;
import unnamed.ListDefaults;

public final class PreferencesInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return ListDefaults.EMPTY_LIST;
    }

    @Override
    public final Object create(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.synetra.payments", 0);
        // Published through a static field that stays unset until this create runs.
        AppPreferences.preferences = sharedPreferences;
        return AppPreferences.INSTANCE;
    }
}
