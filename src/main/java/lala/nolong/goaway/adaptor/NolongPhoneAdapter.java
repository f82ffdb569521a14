/*
 * Lists contacts by name and phone, with a letter header over the first contact of each
 * initial-letter group. A section is the character code of a contact's first letter.
 * getSectionForPosition reads that code, and getPositionForSection scans from the top for the
 * first contact whose upper-cased first letter has the same code. A header shows only on the row
 * that the scan returns, so the list must be sorted by first letter for each group to get one
 * header.
 */
package lala.nolong.goaway.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.entity.ContactInfoEntity;

public class NolongPhoneAdapter extends BaseAdapter implements SectionIndexer {
    private List<ContactInfoEntity> list;
    private Context mContext;

    public NolongPhoneAdapter(Context mContext) {
        this.mContext = mContext;
        list = new ArrayList<>();
    }

    public void setList(List<ContactInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ContactInfoEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContactInfoEntity getItem(int position) {
        // Unlike getItemId, this returns the contact itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class Helper {
        TextView textSpell;
        TextView textPhonenum;
        TextView textName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Helper helper;
        if (convertView == null) {
            helper = new Helper();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_get_phonenum, null);
            helper.textSpell = convertView.findViewById(R.id.get_phonenum_spell);
            helper.textName = convertView.findViewById(R.id.get_phonenum_username);
            helper.textPhonenum = convertView.findViewById(R.id.get_phonenum_num);
            convertView.setTag(helper);
        } else {
            helper = (Helper) convertView.getTag();
        }

        // Example with first letters "A", "A", "B": position 1 gives section 65, the scan returns
        // 0, so no header; position 2 gives 66, the scan returns 2, so "B" is shown.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            helper.textSpell.setVisibility(View.VISIBLE);
            helper.textSpell.setText(list.get(position).getFirstLetter());
        } else {
            helper.textSpell.setVisibility(View.GONE);
        }

        helper.textPhonenum.setText(list.get(position).getPhone());
        helper.textName.setText(list.get(position).getName());
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each contact needs a non-empty first letter, or charAt throws.
        return list.get(position).getFirstLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered to the list.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan from the top, run once per bound row by getView.
        for (int i = 0; i < getCount(); i++) {
            char firstLetter = list.get(i).getFirstLetter().toUpperCase().charAt(0);
            if (firstLetter == sectionIndex) {
                return i;
            }
        }
        // -1 when no contact has that letter, which never equals a row position, so no header is
        // shown.
        return -1;
    }
}
