/*
 * Shows regions as tappable name rows and reports the tapped region's position, name and id to a
 * registered callback. A caller fills it with setList from a CityListBean reply's list and sets
 * the callback. getView binds each row and installs its click listener, so a tap before
 * setCityCallback does nothing.
 */
package com.example.mylibrary.appadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mylibrary.entity.CityListBean;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;

/** Rows of one region level (province, city, district or subdistrict); a tap hands the region back. */
public class CityAdapter extends BaseAdapter {

    /**
     * Receives the tapped row: its position in the current list, its display name and its region
     * id.
     */
    public interface CityCallback {
        void callBack(int position, String name, int id);
    }

    private final Context context;
    /**
     * Never null: it starts empty and setList swaps a null argument for an empty list, so getCount
     * can always call size().
     */
    private List<CityListBean.ResponseBean.ListBean> list = new ArrayList<>();
    private CityCallback cityCallback;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CityListBean.ResponseBean.ListBean> list) {
        // The list is held, not copied, so later changes to the caller's list show after the next
        // notifyDataSetChanged.
        this.list = list != null ? list : new ArrayList<CityListBean.ResponseBean.ListBean>();
        notifyDataSetChanged();
    }

    public void setCityCallback(CityCallback cityCallback) {
        this.cityCallback = cityCallback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CityListBean.ResponseBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a reused row keeps its views and gets
            // new text and a new listener below.
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_item_city, parent, false);
        }
        final CityListBean.ResponseBean.ListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.lib_city_name)).setText(bean.getName());
        // The listener is replaced on every bind and captures this row's bean, so a recycled view
        // never reports the region it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so one set after the rows were bound still
                // receives taps.
                if (cityCallback != null) {
                    cityCallback.callBack(position, bean.getName(), bean.getId());
                }
            }
        });
        return convertView;
    }
}
