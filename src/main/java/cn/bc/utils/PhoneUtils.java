/*
 * Shows phone numbers in a dialog, dials the one picked and reports the call to the server. Empty
 * numbers are dropped before the dialog is built. A successful report is announced as a "Call"
 * event on EventBus.
 */
package cn.bc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.bc.http.MLHttpRequestMessage;
import cn.bc.http.MLHttpType;
import cn.ml.base.utils.MLDialogUtils;
import cn.ml.base.utils.MLStrUtil;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.xzauto.service.CmService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhoneUtils {

    public static void phone(Context context, String companyId, String... data) {
        // Entries that MLStrUtil treats as empty are skipped, so which indexes the filtered items
        // array, not data.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            if (!MLStrUtil.isEmpty(data[i]))
                lists.add(data[i]);
        }
        String[] items = lists.toArray(new String[lists.size()]);
        AlertDialog.Builder builder = MLDialogUtils.getAlertDialog(context);
        builder.setItems(items, (dialogInterface, which) -> {
            // The context must be an Activity, since it is cast to one before dialing.
            ToolsUtil.call((Activity) context, items[which]);

            Map<String, String> map = new HashMap<>();
            map.put("callId", companyId);
            // The report sends the company id, the picked number and the cached user phone, with
            // phoneLength fixed at 0.
            map.put("phoneLength", "0");
            map.put("depotPhone", MLAppDiskCache.getUserPhone());
            map.put("companyPhone", items[which]);
            MLHttpRequestMessage request = new MLHttpRequestMessage(MLHttpType.RequestType.JOINCALL, map, String.class, CmService.getInstance());
            // A null progress message means no progress dialog is shown for this report.
            MLHttpRequestUtils.loadData(context, null, request);
            // Setting the listener after the task starts still works, because onPostExecute runs
            // later on the main thread, after this click handler returns.
            request.setHttpResultSuccess((type, obj) -> EventBus.getDefault().post("Call"));
        });
        builder.show();
    }

}
