package unnamed;

import android.content.Intent;

/**
 * The system picker for one video. ACTION_OPEN_DOCUMENT, so the picked uri can be given a
 * persistable read grant.
 */
public final class FilePickerIntents {
    public static Intent createPickerIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        return intent;
    }
}
