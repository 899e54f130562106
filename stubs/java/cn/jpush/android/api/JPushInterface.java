/*
 * Plain stand-in for cn.jpush.android.api.JPushInterface (JPush SDK), which no registry serves.
 * Written from the app's callers: it records the alias and sends nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push service stand-in; no push connection is made.
 */
public final class JPushInterface {

    private static String sAlias;

    private JPushInterface() {
    }

    /**
     * Records the alias (null clears it) and reports success to the callback, if any.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            // Calls back at once in this stub; JPush answers only after its server replies.
            callback.gotResult(0, alias, null);
        }
    }

    /**
     * The alias last set, for tests.
     */
    public static String getAlias() {
        return sAlias;
    }
}
