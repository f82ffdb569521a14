/*
 * Binds loan products to RecyclerView cards showing amount, term, daily rate, a limit mark and an
 * activity badge. setmList marks the first product selected and the rest unselected, and
 * setSelectTag moves that flag to a given index. Both rebind every card, but binding itself never
 * reads the flag, which stays on the beans for callers of getmList. A listener set through
 * setOnItemClickLitener is attached while binding and receives the bound position.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.entity.NolongUserInfoEntity;

public class NolongRecyHomeAdapter extends RecyclerView.Adapter<NolongRecyHomeAdapter.ViewHolder> {
    private List<NolongUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> mList;
    private Context mContext;

    private LayoutInflater mInflater;

    public NolongRecyHomeAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public List<NolongUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> getmList() {
        return mList;
    }

    /**
     * An index outside the list, such as -1, clears every flag.
     */
    public void setSelectTag(int index) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == index) {
                mList.get(i).setSelect(true);
            } else {
                mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The list is held by reference and its beans are changed in place; an empty list selects
     * nothing.
     */
    public void setmList(List<NolongUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> mList) {
        this.mList = mList;
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                this.mList.get(i).setSelect(true);
            } else {
                this.mList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_me_list,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.borrow_yrz_layout = view.findViewById(R.id.borrow_yrz_layout);
        holder.jkmoney = view.findViewById(R.id.borrow_yrz_jkmoney);
        holder.jkqx = view.findViewById(R.id.borrow_yrz_jkqx);
        holder.limit = view.findViewById(R.id.item_limit);
        holder.lilv = view.findViewById(R.id.borrow_yrz_lilv);
        holder.newlilv = view.findViewById(R.id.borrow_yrz_newlilv);
        holder.isactivity = view.findViewById(R.id.item_isactivity);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mList.size() > 0) {
            // Positions run below getItemCount, which is the list size, so the modulo leaves the
            // index unchanged.
            final NolongUserInfoEntity.ResponseBean.ContBean.LoanProductListBean listBean = mList.get(position % mList
                    .size());
            if (listBean.getIsOpenLimit() == 1) {
                holder.limit.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space in the layout, unlike GONE.
                holder.limit.setVisibility(View.INVISIBLE);
            }

            if (listBean.getIsActivity() == 1) {
                holder.isactivity.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, and the other branch setting only
                // ANTI_ALIAS_FLAG is what removes the strike-through from a recycled card.
                holder.lilv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.newlilv.setText("" + listBean.getShowDayRate());
                holder.newlilv.setVisibility(View.VISIBLE);
            } else {
                holder.isactivity.setVisibility(View.GONE);
                holder.newlilv.setVisibility(View.GONE);
                holder.lilv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            // Anti-aliasing is switched on after either branch, since the strike-through branch
            // cleared it.
            holder.lilv.getPaint().setAntiAlias(true);
            // The rate is scaled by 100 before formatting; a rate of 0.008 becomes 0.8, which
            // StringUtils.getTwoDecimal then formats.
            holder.lilv.setText("" + StringUtils.getTwoDecimal(listBean.getDayRate() * 100.0));
            // The amount arrives as text. Text that is no whole number, such as "" or "1500.00",
            // is shown as it came.
            try {
                holder.jkmoney.setText(StringUtils.replaceMoney(Long.parseLong(listBean.getLoanAmount())));
            } catch (NumberFormatException e) {
                holder.jkmoney.setText(listBean.getLoanAmount());
            }
            holder.jkqx.setText(listBean.getLoanDate());


            // The listener is attached only while one is set, so a listener set later reaches only
            // cards bound after that. The click reports the position from bind time.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout borrow_yrz_layout;
        TextView jkmoney;
        TextView jkqx;
        TextView lilv;
        TextView limit;
        TextView newlilv;
        TextView isactivity;


        public ViewHolder(View view) {
            super(view);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // a new one is created for every other position.
        return position;
    }

    /**
     * Receives the clicked card's root view and its adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
