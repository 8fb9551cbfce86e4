/*
 * Shows a dialog pinned to the bottom of the screen with two linked wheels, provinces and cities,
 * and passes the chosen pair to a callback when OK is tapped. showActionSheet stores the province
 * list and context in fields that the province and city adapters read on every call. Scrolling the
 * province wheel resets the city to that province's first city and rebuilds the city wheel.
 * Scrolling the city wheel changes only the city. The selection lives in selectProvince and
 * selectCity, which both scroll listeners write and the OK handler reads.
 */
package com.pelronia.trafficquery.wheel.city;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelronia.trafficquery.R;
import com.pelronia.trafficquery.bean.CityBean;
import com.pelronia.trafficquery.bean.ProvinceBean;
import com.pelronia.trafficquery.wheel.AbstractWheelAdapter;
import com.pelronia.trafficquery.wheel.OnWheelScrollListener;
import com.pelronia.trafficquery.wheel.WheelView;

import java.util.List;

public class DialogCityUtils {


    /**
     * Kept as a field so the province wheel's listener can give this wheel a new adapter.
     */
    WheelView city_view;

    //************************************* 城市 ***********************************
    List<CityBean> cityBeans;
    /**
     * provinceAdapter is built as a field initializer, so this list and context must be set before
     * a wheel asks it for items; showActionSheet sets both first.
     */
    List<ProvinceBean> provinceBeans;
    private Context context;

    //选中省
    private ProvinceBean selectProvince;
    //选中市
    private CityBean selectCity;

    /**
     * Needs a non-empty province list whose first province has at least one city, or the get(0)
     * calls throw. currentPro and currentCity are not read, so both wheels always open at the
     * first entry.
     */
    public void showActionSheet(final Context context, String currentPro, String currentCity, final List<ProvinceBean> provinceBeans, final OnItemCall onItemCall) {
        this.provinceBeans = provinceBeans;
        this.context = context;
        cityBeans = provinceBeans.get(0).getCitys();
        // Both wheels start at their first item, which OK reports until a wheel is scrolled, so the
        // first province needs a city.
        selectProvince = provinceBeans.get(0);
        selectCity = cityBeans.get(0);
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_sheet_city, null);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottom_dialog); //添加动画
        // Sets the width to the full screen width in pixels and lets the height wrap the content.
        dialogWindow.setLayout(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        view.findViewById(R.id.txt_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets whatever the scroll listeners last stored, or the first
                // province and city if no wheel was moved.
                dialog.dismiss();
                onItemCall.onItemCall(selectProvince, selectCity);
            }
        });
        dialog.show();

        WheelView province_view = (WheelView) view.findViewById(R.id.province_view);
        city_view = (WheelView) view.findViewById(R.id.city_view);
        province_view.setVisibleItems(5);
        city_view.setVisibleItems(5);
        province_view.setViewAdapter(provinceAdapter);
        province_view.setCyclic(false);
        province_view.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int index = wheel.getCurrentItem();
                selectProvince = provinceBeans.get(index);
                // Every province needs at least one city. For example, if the wheel stops at index
                // 2, province 2 and its first city are selected, and OK reports that city unless
                // the city wheel is then scrolled.
                selectCity = selectProvince.getCitys().get(0);
                cityBeans = selectProvince.getCitys();
                // cityWheelAdapter reads the cityBeans field on every call, so cityBeans must be
                // swapped before the adapter is set.
                city_view.setViewAdapter(new cityWheelAdapter());
            }
        });
        city_view.setViewAdapter(new cityWheelAdapter());
        city_view.setCyclic(false);
        city_view.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Selection changes only when scrolling finishes, so it reflects the item the
                // wheel settles on.
                int index = wheel.getCurrentItem();
                // The index points into the current province's city list, which cityBeans holds.
                selectCity = cityBeans.get(index);
            }
        });

    }



    //-----------------------------------省
    AbstractWheelAdapter provinceAdapter = new AbstractWheelAdapter() {
        @Override
        public int getItemsCount() {
            return provinceBeans.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new row is inflated and its holder stored in the tag. A
            // recycled row reuses its holder and only its text changes.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wheel_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.txt_wheel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProvinceBean provinceBean = provinceBeans.get(index);
            holder.textView.setText(provinceBean.getProvince());

            return convertView;
        }
    };
    //-----------------------------------市
    private class cityWheelAdapter extends AbstractWheelAdapter {

        @Override
        public int getItemsCount() {
            // The count follows whichever list cityBeans holds when the wheel asks, which is why
            // each province change installs a fresh adapter.
            return cityBeans.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wheel_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.txt_wheel);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CityBean cityBean = cityBeans.get(index);
            holder.textView.setText(cityBean.getName());
            return convertView;
        }

    }

    /**
     * Caches the row's TextView in the view tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textView;
    }

    /**
     * Called once per OK tap, after the dialog is dismissed, with the current province and city.
     */
    public interface OnItemCall {
        void onItemCall(ProvinceBean provinceBean, CityBean cityBean);
    }
    //***************************************  市结束 *********************************************

}
