package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the player destination (player_fragment), in the form Navigation's Safe Args generates. */
data class PlayerFragmentArgs(@JvmField val videoUri: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
            bundle.setClassLoader(PlayerFragmentArgs::class.java.classLoader)
            val videoUri = if (bundle.containsKey("videoUri")) bundle.getString("videoUri") else null
            return PlayerFragmentArgs(videoUri)
        }
    }
}
