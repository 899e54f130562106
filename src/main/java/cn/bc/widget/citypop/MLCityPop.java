/*
 * Builds a popup in code with a title above a list of the 34 province-level regions; choosing a
 * row dismisses the popup and then passes the popup and the region name to the listener. The
 * window is 4/5 of the screen width and 3/5 of its height, focusable, and closed by a touch
 * outside it.
 */
package cn.bc.widget.citypop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 地区选择弹窗：列出省级地区，点选后把地区名交给监听并关闭
 */
public class MLCityPop extends PopupWindow {

    private static final String[] AREAS = {"北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省",
            "黑龙江省", "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省", "河南省", "湖北省", "湖南省",
            "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省", "西藏自治区", "陕西省", "甘肃省",
            "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省", "香港特别行政区", "澳门特别行政区"};

    public MLCityPop(Activity activity, OnSelectListener<String> listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("选择地区");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels for the current screen density, e.g. 36 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, AREAS));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The listener must be non-null, or selecting a row throws; dismiss runs first, so the
            // listener sees the popup already closed.
            listener.onSelect(this, AREAS[position]);
        });
        // Height 0 with weight 1 gives the list all the space left under the title, where it
        // scrolls within the popup's fixed height.
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(content);
        // Integer math: on a 1080x1920 screen this gives 864 by 1152 pixels.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(activity.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable is what lets PopupWindow handle outside touches and the
        // back key to dismiss on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** 选中结果：source 为弹窗，eventArg 为选中的地区名 */
    public interface OnSelectListener<T> {
        void onSelect(Object source, T eventArg);
    }
}
