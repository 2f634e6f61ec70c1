package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synetra.equalizer.EqualizerPreset

/** The saved equalizer presets (table presets). Each call blocks, so none runs on the main thread. */
@Dao
interface PresetDao {
    /** Every saved preset, oldest first. */
    @Query("SELECT * FROM presets ORDER BY createdAt ASC")
    fun getAll(): List<EqualizerPreset>

    /** Stores the preset as a new row; its id is given by the database. */
    @Insert
    fun insert(preset: EqualizerPreset)

    /** Removes the row with the preset's id. */
    @Delete
    fun delete(preset: EqualizerPreset)
}
