/*
 * Fetches the user's messages with a POST and shows them in a ListView backed by mList. initView
 * registers for EventBus and sets up the adapter, and initData makes the first fetch. Every
 * GoMessageEvent fetches the list again. getMsgList fills the shared mList only when the server
 * answers with code 1, then tells MsgAdapter to redraw. MsgAdapter reads its rows straight from
 * mList. Registering in initView is paired with unregistering in onDestroy.
 */
package lala.nolong.goaway.window.infoPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.DateUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's messages, opened from the home tab's message icon. Each row shows title, content and
 * time from response.cont.list; with no messages the empty view shows instead.
 */
public class NolongMsgListActivity extends ProtectedActivity {

    private ListView msgListLv;
    private View emptyView;
    /**
     * Shared with MsgAdapter and only ever cleared and refilled in place. It is never replaced, so
     * the adapter always reads the current rows.
     */
    private final List<JSONObject> mList = new ArrayList<>();
    private MsgAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_msglist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Unregistered in onDestroy. Without that, EventBus would keep this activity reachable
        // after it closes and would keep delivering reloads to it.
        EventBus.getDefault().register(this);
        ((TextView) getViewById(R.id.common_title)).setText("Pesan");
        getViewById(R.id.common_back_layout).setOnClickListener(v -> finish());
        msgListLv = getViewById(R.id.msg_list_lv);
        emptyView = getViewById(R.id.msg_empty_layout);
        adapter = new MsgAdapter();
        msgListLv.setAdapter(adapter);
        // The list hides itself and shows this view while it has no rows.
        msgListLv.setEmptyView(emptyView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getMsgList();
    }

    private void getMsgList() {
        // The loading indicator opened here is closed in onFinish, which OkGo runs after either
        // onSuccess or onError, so every path dismisses it.
        showLoading("");
        loadData("POST", RequestUrl.MSG_LIST, CacheMode.NO_CACHE, new HashMap<String, String>(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // Any code other than 1 shows the server's tip and returns before mList is
                    // touched. For example, code 0 leaves the rows of the previous load on screen.
                    if (json.getInt("code") != 1) {
                        MsgCodes.showTips(context, json.getInt("code"), json.optString("msg"));
                        return;
                    }
                    // Cleared before refilling, so a reload replaces the rows rather than adding
                    // to them. Duplicate entries from the server are kept as sent.
                    mList.clear();
                    JSONObject cont = json.getJSONObject("response").optJSONObject("cont");
                    // A missing cont or list leaves mList empty, so the list shows the empty view
                    // set in initView.
                    JSONArray list = cont == null ? null : cont.optJSONArray("list");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            mList.add(list.getJSONObject(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Malformed bodies are only logged. No tip is shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network and HTTP failures go to UIUtils.handleFailure, and mList is left as it
                // was.
                UIUtils.handleFailure(context, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because getMsgList opens the loading indicator. Any
     * GoMessageEvent triggers a full refetch, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent event) {
        getMsgList();
    }

    /**
     * One row per message: title, content and time.
     */
    private class MsgAdapter extends BaseAdapter {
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
            // The position doubles as the id, since rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and all three texts are set on every call, so a reused row never
            // keeps an older message's text.
            if (convertView == null) {
                // The parent is passed so the row's layout params apply, and false because
                // ListView attaches the row itself.
                convertView = LayoutInflater.from(NolongMsgListActivity.this).inflate(R.layout.item_nolong_msg, parent, false);
            }
            JSONObject msg = mList.get(position);
            ((TextView) convertView.findViewById(R.id.item_msg_title)).setText(msg.optString("title"));
            ((TextView) convertView.findViewById(R.id.item_msg_content)).setText(msg.optString("content"));
            // A time in milliseconds is shown as a date; a time sent as text is shown as it is.
            Object time = msg.opt("time");
            ((TextView) convertView.findViewById(R.id.item_msg_time)).setText(time instanceof Number
                    ? DateUtils.showDateString(((Number) time).longValue()) : msg.optString("time"));
            return convertView;
        }
    }
}
