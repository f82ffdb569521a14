/*
 * RecyclerView adapter for coupon cards. onCreateViewHolder inflates a card and caches its three
 * text views in the ViewHolder, and onBindViewHolder fills them from the coupon at that position
 * and attaches a click handler. The item listener is read only when a card is tapped, so it can be
 * set after the cards are bound.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.entity.CouponEntity;

/**
 * Coupon cards of the home coupon pop-up: amount, usable loan days and validity.
 */
public class RecyCouponAdapter extends RecyclerView.Adapter<RecyCouponAdapter.ViewHolder> {
    private List<CouponEntity.ResponseBean.ListBean> mList;
    private LayoutInflater mInflater;

    public RecyCouponAdapter(Context context, List<CouponEntity.ResponseBean.ListBean> list) {
        // Null gives an empty list, so getItemCount never runs on null; any other list is kept as
        // given.
        this.mList = list == null ? new ArrayList<>() : list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recy_coupon, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.money = view.findViewById(R.id.item_recy_coupon_money);
        holder.day = view.findViewById(R.id.item_recy_coupon_day);
        holder.time = view.findViewById(R.id.item_recy_coupon_time);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CouponEntity.ResponseBean.ListBean listBean = mList.get(position);
        // The amount reads "Rp " followed by the reduce value as formatted by
        // NolongCouponAdapter.replaceMoney.
        holder.money.setText("Rp " + NolongCouponAdapter.replaceMoney(listBean.getReduce()));
        holder.day.setText("Day " + listBean.getLoanDate());
        holder.time.setText(listBean.getCouponTime());
        // A new handler is attached on every bind and replaces the one from the card's previous
        // coupon.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                // getAdapterPosition gives the card's position at tap time, which may differ from
                // the position at bind time. It is RecyclerView.NO_POSITION (-1) if the item has
                // been removed.
                mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView money;
        TextView day;
        TextView time;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
