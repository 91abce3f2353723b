// Stand-in for the city picker library's CityPickerView (com.lljjcoder, citypickerview): a dialog
// with province, city and district lists, read from citywheel/china_city_data.json.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private static final String DATA = "/com/lljjcoder/citywheel/china_city_data.json";
    private Context context;
    private JSONArray provinces;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    /** Reads the place data; the dialog is shown over context. */
    public void init(Context context) {
        this.context = context;
        try {
            // The place data is read from a classpath resource next to this class, and a missing
            // or unreadable file makes init throw IllegalStateException; the library reads
            // china_city_data.json from the app's assets instead.
            InputStream in = CityPickerView.class.getResourceAsStream(DATA);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("city data " + DATA + " not readable", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        provinceIndex = Math.max(0, indexOf(names(provinces), config.getDefaultProvinceName()));
        cityIndex = Math.max(0, indexOf(names(cities()), config.getDefaultCityName()));
        districtIndex = Math.max(0, indexOf(districts(), config.getDefaultDistrict()));

        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) (config.getVisibleItems() * 40 * density);
        LinearLayout lists = new LinearLayout(context);
        final ListView provinceList = newList(lists, height);
        final ListView cityList = newList(lists, height);
        final ListView districtList = newList(lists, height);
        fill(provinceList, names(provinces), provinceIndex);
        fill(cityList, names(cities()), cityIndex);
        fill(districtList, districts(), districtIndex);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                districtIndex = 0;
                fill(provinceList, names(provinces), provinceIndex);
                fill(cityList, names(cities()), cityIndex);
                fill(districtList, districts(), districtIndex);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                fill(cityList, names(cities()), cityIndex);
                fill(districtList, districts(), districtIndex);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
                fill(districtList, districts(), districtIndex);
            }
        });

        // The three levels are picked from plain lists in an AlertDialog, unlike the library,
        // which shows turning wheels in a popup window.
        new AlertDialog.Builder(context)
                .setView(lists)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(
                                    new ProvinceBean(names(provinces).get(provinceIndex)),
                                    new CityBean(names(cities()).get(cityIndex)),
                                    new DistrictBean(districts().get(districtIndex)));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private ListView newList(LinearLayout parent, int height) {
        ListView list = new ListView(context);
        list.setDividerHeight(config.getLineHeigh());
        parent.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        return list;
    }

    /** Shows items in list, the selected one highlighted and scrolled to. */
    private void fill(ListView list, List<String> items, final int selected) {
        int layout = config.getCustomItemLayout();
        int textId = config.getCustomItemTextViewId();
        if (layout == 0) {
            layout = android.R.layout.simple_list_item_1;
            textId = android.R.id.text1;
        }
        list.setAdapter(new ArrayAdapter<String>(context, layout, textId, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                v.setBackgroundColor(position == selected ? 0xFFE0E0E0 : Color.TRANSPARENT);
                return v;
            }
        });
        list.setSelection(selected);
    }

    private JSONArray cities() {
        return provinces.optJSONObject(provinceIndex).optJSONArray("city");
    }

    private List<String> districts() {
        JSONArray area = cities().optJSONObject(cityIndex).optJSONArray("area");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < area.length(); i++) {
            out.add(area.optString(i));
        }
        return out;
    }

    private static List<String> names(JSONArray array) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            out.add(o.optString("name"));
        }
        return out;
    }

    private static int indexOf(List<String> names, String name) {
        return name == null ? -1 : names.indexOf(name);
    }
}
