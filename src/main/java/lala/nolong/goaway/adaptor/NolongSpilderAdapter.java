/*
 * Shows items each with a Glide-loaded image, a name, and a check or gray mark. setCheckTag sets
 * status 1 on the chosen index and 0 on all others, so status works as a single selection stored
 * in the beans themselves. The list comes in through the constructor and may be replaced by
 * setmList, and both keep the reference they are given.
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

import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.entity.NolongUserInfoEntity;

public class NolongSpilderAdapter extends BaseAdapter {

    Context mContext;
    List<NolongUserInfoEntity.ResponseBean.ContBean.UserSpilderVoBean.SpildersBean>
            mList;

    /**
     * A null list here makes getCount throw until setmList supplies one.
     */
    public NolongSpilderAdapter(Context mContext, List<NolongUserInfoEntity.ResponseBean.ContBean.UserSpilderVoBean.SpildersBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setmList(List<NolongUserInfoEntity.ResponseBean.ContBean.UserSpilderVoBean.SpildersBean>
                                 mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<NolongUserInfoEntity.ResponseBean.ContBean.UserSpilderVoBean.SpildersBean> getmList() {
        return mList;
    }

    /**
     * Beans are changed in place, so holders of the same list see the new status; an index outside
     * the list clears every check.
     */
    public void setCheckTag(int index) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == index) {
                mList.get(i).setStatus(1);
            } else {
                mList.get(i).setStatus(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the bean; beans are reached through getmList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_spilder, null);
            holder.img = view.findViewById(R.id.item_spilder_img);
            holder.grayImg = view.findViewById(R.id.item_spilder_gray);
            holder.checkImg = view.findViewById(R.id.item_spilder_check);
            holder.name = view.findViewById(R.id.item_spilder_name);
            view.setTag(holder);
        } else {
            // A recycled row reuses its Holder; the name, image and both marks are set again
            // below.
            holder = (Holder) view.getTag();
        }
        holder.name.setText(mList.get(i).getType());
        // dontAnimate shows the image without a transition, and loading into the reused ImageView
        // replaces any earlier request for it.
        Glide.with(mContext).load(mList.get(i).getImg()).dontAnimate()
                .into(holder.img);

        // A checked row never shows grayImg, also when recycled from a gray row.
        if (mList.get(i).getStatus() == 1) {
            holder.checkImg.setVisibility(View.VISIBLE);
            holder.grayImg.setVisibility(View.GONE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
            // ifGray matters only for unchecked rows; status 1 hides the gray mark regardless.
            if (mList.get(i).isIfGray()) {
                holder.grayImg.setVisibility(View.VISIBLE);
            } else {
                holder.grayImg.setVisibility(View.GONE);
            }
        }
        return view;
    }

    class Holder {
        ImageView img;
        ImageView grayImg;
        ImageView checkImg;
        TextView name;
    }
}
