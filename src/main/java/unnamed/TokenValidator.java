/*
 * Decides whether a stored token needs refreshing: yes when it is empty or null, or when its
 * expiry, issuedAt plus lifetimeSeconds in seconds, falls within the next hour.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {
    /**
     * Matches a capital A followed by exactly 38 word characters or hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;

    public TokenValidator(Settings settings) {
    }

    public final boolean needsRefresh(TokenInfo tokenInfo) {
        // With now at 1,000,000 s, issued at 990,000 and a lifetime of 12,000, expiry 1,002,000 is
        // below 1,003,600, so a refresh is needed.
        return TextUtils.isEmpty(tokenInfo.token) || tokenInfo.issuedAt + tokenInfo.lifetimeSeconds < (System.currentTimeMillis() / 1000) + 3600;
    }
}
