/*
 * BaseAdapter that binds loan products to list rows with the holder pattern. A row is inflated
 * once, its child views are cached in a Holder kept as its tag, and each getView rebinds text,
 * tags and picture. setBeanList swaps the whole list and asks the view to redraw. A null list, in
 * the constructor or in setBeanList, becomes an empty one, so mList is never null.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.text.TextUtils;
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
 * Full loan-market list: each row shows a product's picture, name, tags, amount, rate and term.
 */
public class LoanAllListAdapter extends BaseAdapter {
    private List<LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> mList;
    private Context mContext;

    public LoanAllListAdapter(List<LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> list, Context context) {
        super();
        this.mContext = context;
        // Follows the same rule as setBeanList: null gives an empty list, and any other list is
        // kept as given.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setBeanList(List<LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> list) {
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
        // The position serves as the id, so ids follow list order and change when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_loan_all_list, parent, false);
            holder.icon = convertView.findViewById(R.id.item_loan_all_icon);
            holder.name = convertView.findViewById(R.id.item_loan_all_name);
            holder.tags = convertView.findViewById(R.id.item_loan_all_tags);
            holder.money = convertView.findViewById(R.id.item_loan_all_money);
            holder.rate = convertView.findViewById(R.id.item_loan_all_rate);
            holder.term = convertView.findViewById(R.id.item_loan_all_term);
            convertView.setTag(holder);
        } else {
            // A reused view already carries the Holder set in the inflate branch.
            holder = (Holder) convertView.getTag();
        }
        LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.money.setText(bean.getMoney());
        holder.rate.setText(bean.getLoanPassRate());
        holder.term.setText(bean.getLoanTerm());
        // Tags are joined on one line; a product without tags hides the line.
        if (bean.getIconList() == null || bean.getIconList().isEmpty()) {
            holder.tags.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier product with no tags.
            holder.tags.setVisibility(View.VISIBLE);
            holder.tags.setText(TextUtils.join(" · ", bean.getIconList()));
        }
        // Loading on every bind replaces any earlier Glide request on the recycled ImageView, so a
        // reused row does not keep the previous product's picture.
        Glide.with(mContext).load(bean.getPictureA()).into(holder.icon);
        return convertView;
    }

    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    class Holder {
        ImageView icon;
        TextView name;
        TextView tags;
        TextView money;
        TextView rate;
        TextView term;
    }
}
