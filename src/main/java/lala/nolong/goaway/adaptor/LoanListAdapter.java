/*
 * Same holder pattern as the full list, with three fields per cell. Cells are inflated once, their
 * views are cached in a Holder tag, and each getView rebinds name, amount and picture. setBeanList
 * swaps the whole list and triggers a redraw. Null becomes an empty list, so size and get never
 * run on null.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.entity.LoanListEntity;

/**
 * Home loan-market grid: each cell shows a product's picture, name and amount.
 */
public class LoanListAdapter extends BaseAdapter {
    private List<LoanListEntity.ResponseBean.ListBean> mList;
    private Context mContext;

    public LoanListAdapter(List<LoanListEntity.ResponseBean.ListBean> list, Context context) {
        super();
        this.mContext = context;
        // Null gives an empty list, and any other list is kept as given, the same as in
        // setBeanList.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setBeanList(List<LoanListEntity.ResponseBean.ListBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // attachToRoot false lets the grid add the cell itself while the cell still gets the
            // parent's layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_loan_list, parent, false);
            holder.icon = convertView.findViewById(R.id.item_loan_icon);
            holder.name = convertView.findViewById(R.id.item_loan_name);
            holder.money = convertView.findViewById(R.id.item_loan_money);
            convertView.setTag(holder);
        } else {
            // A reused cell already holds the Holder set when it was inflated.
            holder = (Holder) convertView.getTag();
        }
        LoanListEntity.ResponseBean.ListBean listBean = mList.get(position);
        holder.name.setText(listBean.getName());
        holder.money.setText(listBean.getMoney());
        // The first product picture serves as its icon.
        Glide.with(mContext).load(listBean.getPictureA()).into(holder.icon);
        return convertView;
    }

    /**
     * Cached child views of one cell, kept as the cell view's tag.
     */
    class Holder {
        ImageView icon;
        TextView name;
        TextView money;
    }
}
