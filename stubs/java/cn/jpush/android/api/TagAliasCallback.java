/*
 * Stand-in for cn.jpush.android.api.TagAliasCallback (JPush SDK), which no registry serves.
 * Written from the app's callers.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the result of setting an alias.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
