/*
 * Lists loan-record status filters as rows and marks one of them, by position, as chosen with the
 * accent colour and a visible check. setmList replaces the rows and setSelectTag moves the mark,
 * and both redraw the list. The mark is a plain index, not tied to a FilterRightEntity, so after
 * setmList it stays on whichever row now sits at that position.
 */
package com.example.mylibrary.appadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mylibrary.entity.FilterRightEntity;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;

/** The status filters of the loan records; the chosen one is highlighted. */
public class RightAdapter extends BaseAdapter {

    private final Context context;
    private List<FilterRightEntity> mList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is chosen until setSelectTag is called; an index outside the
     * list marks no row, since no position equals it.
     */
    private int selectTag = 0;

    public RightAdapter(Context context) {
        this.context = context;
    }

    public void setmList(List<FilterRightEntity> mList) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.mList = mList != null ? mList : new ArrayList<FilterRightEntity>();
        notifyDataSetChanged();
    }

    /** Marks the filter at position as the chosen one. */
    public void setSelectTag(int position) {
        this.selectTag = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FilterRightEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_item_filter, parent, false);
        }
        TextView name = convertView.findViewById(R.id.lib_filter_name);
        View check = convertView.findViewById(R.id.lib_filter_check);
        // Example: with selectTag 2, row 2 gets the accent colour and a visible check, and every
        // other row gets the main text colour and an INVISIBLE check, which keeps its space so the
        // names stay aligned.
        boolean selected = position == selectTag;
        name.setText(mList.get(position).getName());
        // Colour and check are set on every bind in both branches, so a recycled row that was
        // chosen before loses its mark.
        name.setTextColor(context.getResources().getColor(selected ? R.color.lib_accent : R.color.lib_text_main));
        check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
