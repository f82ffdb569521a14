/*
 * Supplies coupon rows to a list view, inflating item_coupon once per recycled row and caching its
 * child views in a Holder kept as the row's tag. A caller passes the list with a type code, and
 * optionally a coupon id, through setmList. Both values live in fields that getView reads for
 * every row. Type 0 or 3 paints a row with red, pink and yellow backgrounds and text_f40 text; any
 * other type paints it gray and black. The row whose id matches the stored id shows the select
 * mark, and each row's tips view opens or closes its remark and flips the arrow within the same
 * palette.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.entity.CouponEntity;

public class NolongCouponAdapter extends BaseAdapter {
    private List<CouponEntity.ResponseBean.ListBean> mList;
    private Context mContext;

    private int type;
    /**
     * Starts at 0, so until the three-argument setmList runs, only a coupon whose getId equals 0
     * shows the select mark.
     */
    private int id = 0;//优惠券id

    public NolongCouponAdapter(Context context) {
        super();
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public List<CouponEntity.ResponseBean.ListBean> getmList() {
        return mList;
    }

    /**
     * Leaves the stored id as it was, so the select mark stays on the same coupon id across list
     * replacements; the list is held by reference.
     */
    public void setmList(List<CouponEntity.ResponseBean.ListBean> mList, int type) {
        this.mList = mList;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setmList(List<CouponEntity.ResponseBean.ListBean> mList, int type, int id) {
        this.mList = mList;
        this.id = id;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setmList makes this throw.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the coupon; the coupon is reached through getmList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // With a null parent, the root layout parameters of item_coupon are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
            holder.moneytag = convertView.findViewById(R.id.item_coupon_moneytag);
            holder.money = convertView.findViewById(R.id.item_coupon_money);
            holder.time = convertView.findViewById(R.id.item_coupon_time);
            holder.day = convertView.findViewById(R.id.item_coupon_day);
            holder.tips = convertView.findViewById(R.id.item_coupon_tips);
            holder.tipsimg = convertView.findViewById(R.id.item_coupon_tipsimg);
            holder.content = convertView.findViewById(R.id.item_coupon_content);

            holder.circlelayout = convertView.findViewById(R.id.item_couponcirclelayout);
            holder.couponlayout = convertView.findViewById(R.id.item_couponlayout);
            holder.contentlayout = convertView.findViewById(R.id.item_couponcontentlayout);
            holder.imgSelect = convertView.findViewById(R.id.item_coupon_select);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its own Holder; every view is set again below, so values from
            // the earlier coupon are overwritten.
            holder = (Holder) convertView.getTag();
        }

        CouponEntity.ResponseBean.ListBean listBean = mList.get(position);
        holder.money.setText(replaceMoney(listBean.getReduce()));
        holder.time.setText("Periode validitas：" + listBean.getCouponTime());
        // A loan date such as "7/14" goes on a second line as "Day\n7/14", while "7" stays inline
        // as "Day 7".
        if (listBean.getLoanDate().contains("/")) {
            holder.day.setText("Day\n" + listBean.getLoanDate());
        } else {
            holder.day.setText("Day " + listBean.getLoanDate());
        }

        holder.content.setText(listBean.getRemark());
        // Closed, as the arrow below is set, also on a row recycled from an opened remark.
        holder.content.setVisibility(View.GONE);

        // Both branches set visibility, so a recycled row never keeps the mark of its earlier
        // coupon.
        if (id == listBean.getId()) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }

        // Types 0 and 3 share the red palette; every other type value, negative ones included,
        // takes the gray one.
        if (type == 3 || type == 0) {
            holder.couponlayout.setBackgroundResource(R.drawable.nolong_coupon_redbg);
            holder.circlelayout.setBackgroundResource(R.drawable.nolong_coupon_yellowcircle);
            holder.tipsimg.setBackgroundResource(R.drawable.nolong_coupon_red_down);
            holder.contentlayout.setBackgroundResource(R.drawable.nolong_coupon_pink);
            holder.money.setTextColor(mContext.getResources().getColor(R.color.text_f40));
            holder.moneytag.setTextColor(mContext.getResources().getColor(R.color.text_f40));
            holder.day.setTextColor(mContext.getResources().getColor(R.color.text_f40));
            holder.tips.setTextColor(mContext.getResources().getColor(R.color.text_f40));
        } else {
            holder.couponlayout.setBackgroundResource(R.drawable.nolong_coupon_graybg);
            holder.circlelayout.setBackgroundResource(R.drawable.nolong_coupon_whitecircle);
            holder.tipsimg.setBackgroundResource(R.drawable.nolong_coupon_gray_down);
            holder.contentlayout.setBackgroundResource(R.drawable.nolong_coupon_gray);
            holder.money.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.moneytag.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.day.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tips.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // A new listener is set on each bind and acts on this row's holder views. Open or closed
        // is read from the content view, not kept per coupon, so scrolling a row away and back
        // closes it again.
        holder.tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.content.getVisibility() == View.VISIBLE) {
                    holder.content.setVisibility(View.GONE);
                    // Reads the type field at click time, so the arrow keeps the palette the row
                    // was painted with as long as setmList has not changed the type since the
                    // bind.
                    if (type == 3 || type == 0) {
                        holder.tipsimg.setBackgroundResource(R.drawable.nolong_coupon_red_down);
                    } else {
                        holder.tipsimg.setBackgroundResource(R.drawable.nolong_coupon_gray_down);
                    }
                } else {
                    holder.content.setVisibility(View.VISIBLE);
                    if (type == 3 || type == 0) {
                        holder.tipsimg.setBackgroundResource(R.drawable.nolong_coupon_red_up);
                    } else {
                        holder.tipsimg.setBackgroundResource(R.drawable.nolong_coupon_gray_up);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 分割金额信息
     */
    public static String replaceMoney(long rawmoney) {
        // Groups digits in threes with the default locale's separator; for example, 1500000 gives
        // "1,500,000" in an English locale and a negative amount keeps its minus sign.
        // DecimalFormat uses only the last group size of the pattern.
        DecimalFormat df = new DecimalFormat("#,###,###,###");
        return df.format(rawmoney);
    }

    /**
     * Views of one inflated row, found once and reused while the row is recycled.
     */
    class Holder {
        TextView time;
        TextView day;
        TextView money;
        TextView moneytag;
        TextView tips;
        TextView content;
        ImageView tipsimg;
        ImageView imgSelect;
        RelativeLayout circlelayout;
        RelativeLayout couponlayout;
        RelativeLayout contentlayout;
    }
}
