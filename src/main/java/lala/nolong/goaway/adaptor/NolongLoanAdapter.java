/*
 * Feeds loan records to a list view, one item_record_lists layout per recycled row, with its views
 * cached in a Holder tag. setmList swaps in a new backing list, addmDatas appends a further batch
 * to the list currently held, and both ask the view to redraw. For each record, getView fills in
 * the order number, amount, days, apply time and an activity badge. It then maps the status code 0
 * to 7 onto a label string and a shaped background.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylibrary.entity.BorrowListEntity;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;

public class NolongLoanAdapter extends BaseAdapter {
    List<BorrowListEntity.ResponseBean.ListBean> mList;
    Context mContext;

    public NolongLoanAdapter(Context context) {
        super();
        this.mContext = context;
        // Starts with an empty mutable list, so addmDatas can be called before any setmList.
        mList = new ArrayList<>();
    }

    public List<BorrowListEntity.ResponseBean.ListBean> getmList() {
        return mList;
    }

    /**
     * Stores the caller's list itself, so later addmDatas calls grow that same object; it must be
     * mutable, or addAll throws.
     */
    public void setmList(List<BorrowListEntity.ResponseBean.ListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addmDatas(List<BorrowListEntity.ResponseBean.ListBean> list) {
        // Appends in order with no check for records already present.
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts null entries too; getView skips filling them.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record; callers reach records through getmList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_lists, null);
            holder.borOrder = convertView.findViewById(R.id.item_bor_order);
            holder.borStatus = convertView.findViewById(R.id.item_bor_status);
            holder.borMoney = convertView.findViewById(R.id.item_bor_money);
            holder.borDays = convertView.findViewById(R.id.item_bor_day);
            holder.borTime = convertView.findViewById(R.id.item_bor_time);

            holder.linearLayout = convertView.findViewById(R.id.item_bor_lin);
            holder.borAction = convertView.findViewById(R.id.item_bor_action);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its Holder, so each field below is set again for the new
            // record.
            holder = (Holder) convertView.getTag();
        }

        BorrowListEntity.ResponseBean.ListBean listBean = mList.get(position);
        if (listBean != null) {
            holder.borOrder.setText(listBean.getAuditOrderNo());
            // The amount text is prefixed with "RP " after StringUtils.replaceMoney formats it.
            holder.borMoney.setText("RP " + StringUtils.replaceMoney(listBean.getLoanAmount()));
            holder.borDays.setText(listBean.getLoanDate() + " Days");
            // The apply date is a boxed number unboxed to long for DateUtils.showDateUpload, so a
            // null date throws here.
            holder.borTime.setText(DateUtils.showDateUpload(listBean.getApplyMoneyDate().longValue()));
            // Only the value 1 shows the badge; both branches set visibility, so recycled rows
            // don't keep it.
            if (listBean.getIsActivity() == 1) {
                holder.borAction.setVisibility(View.VISIBLE);
            } else {
                holder.borAction.setVisibility(View.GONE);
            }

            // A status outside 0 to 7 matches no case and leaves the label and background from the
            // recycled view, or the layout default on a fresh one. Codes 5 and 6 share one
            // background but differ in label.
            switch (listBean.getStatus()) {
                case 0://待审核
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_daishenhetag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_diaudit);
                    break;
                case 1://待放款
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_daifangkuantag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_dana);
                    break;
                case 2://待还款
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_daihuaikuantag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_kembali);
                    break;
                case 3://还款中
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_huaikuanzhongtag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_proses);
                    break;
                case 4://已逾期
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_yiyuqitag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_terlambat);
                    break;
                case 5://放款失败
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_fangkuanfailtag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_gagal);
                    break;
                case 6://审核未通过
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_shenhefailtag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_gagal);
                    break;
                case 7://已还款
                    holder.borStatus.setText(mContext.getResources().getText(R.string.item_yihuaikuantag));
                    holder.borStatus.setBackgroundResource(R.drawable.asistenshape_order_telah);
                    break;
            }
        }
        return convertView;
    }

    class Holder {
        TextView borOrder;
        TextView borStatus;
        TextView borMoney;
        TextView borDays;
        TextView borTime;
        TextView borAction;
        LinearLayout linearLayout;
    }
}
