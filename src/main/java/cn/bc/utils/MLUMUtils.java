/*
 * Shares text through the system chooser with an ACTION_SEND text/plain intent; title serves as
 * both the subject and the chooser heading.
 */
package cn.bc.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享：打开系统分享面板
 */
public class MLUMUtils {

    /**
     * 以纯文本分享：标题为 title，正文为 content 加空格加 url。listener 和 isCustom 不使用。
     */
    public static void share(Activity activity, String title, String content, String url, Object listener, boolean isCustom) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null content or url is joined in as the text "null".
        intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
