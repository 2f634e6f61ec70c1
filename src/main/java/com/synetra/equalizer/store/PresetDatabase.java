package com.synetra.equalizer.store;

import unnamed.BaseDatabase;
import unnamed.PresetDao;
import unnamed.RemoteSettingsHelper;

public abstract class PresetDatabase extends BaseDatabase {
    /**
     * volatile, so an instance published by one thread is seen by others.
     */
    public static volatile PresetDatabase instance;
    public static final RemoteSettingsHelper instanceFactory = new RemoteSettingsHelper(19);

    public abstract PresetDao presetDao();
}
