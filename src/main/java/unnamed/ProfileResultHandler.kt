package unnamed

import com.selnodex.models.SelnodexProfile
import com.synetra.payments.PaymentProcessor

/** 1: the profile fetched at startup; its access levels and id are stored. */
class ProfileResultHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        PaymentProcessor.setProfileInfo(result as SelnodexProfile?)
    }
}
