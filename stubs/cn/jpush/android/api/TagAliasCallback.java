// Stand-in for JPush's TagAliasCallback: a plain stand-in that lets the app run without the push service.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
