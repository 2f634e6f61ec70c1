/*
 * Maps each FileOption to the CompanionApp value that handles it, returning null for SAVE,
 * IMPORT_AUDIO and IMPORT_VIDEO, which have none. AUDIO_MASTER maps to AudioMasterPackage.DEFAULT
 * and VIDEO_MASTER to VideoMasterVariant.VIDEO_MASTER; the rest map to an INSTANCE.
 */
package com.synetra.export.ui;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AudioCleanerPackage;
import unnamed.AudioMasterPackage;
import unnamed.AudioVerbPackage;
import unnamed.CompanionApp;
import unnamed.MaivePackage;
import unnamed.NoiseRemovalPackage;
import unnamed.VideoMasterVariant;
import unnamed.VideoVerbPackage;
import unnamed.VoiceMemoCleanerPackage;

public final class FileOptionKt {

    public static final CompanionApp toCompanionApp(FileOption fileOption) {
        // A null fileOption makes the enum switch throw NullPointerException.
        switch (fileOption) {
            case SAVE:
            case IMPORT_AUDIO:
            case IMPORT_VIDEO:
                return null;
            case AUDIO_MASTER:
                return AudioMasterPackage.DEFAULT;
            case AUDIO_VERB:
                return AudioVerbPackage.INSTANCE;
            case AUDIO_CLEANER:
                return AudioCleanerPackage.INSTANCE;
            case MAIVE:
                return MaivePackage.INSTANCE;
            case VOICE_MEMO_CLEANER:
                return VoiceMemoCleanerPackage.INSTANCE;
            case AUDIO_FIX:
                return NoiseRemovalPackage.INSTANCE;
            case VIDEO_MASTER:
                return VideoMasterVariant.VIDEO_MASTER;
            case VIDEO_VERB:
                return VideoVerbPackage.INSTANCE;
            // Reached only by an enum constant without a case above; it throws instead of
            // returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
