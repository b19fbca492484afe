/*
 * Lists every chat conversation held by the EaseMob chat manager that has at least one message,
 * and opens ChatActivity for the tapped one. refresh rebuilds two parallel lists, account names
 * and conversations, from the manager's map, and the inner adapter reads both by the same
 * position. refresh runs from loadData and again on every onResume. Event bus binding is turned
 * off, so onBusEventComing is never needed.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.IM.ChatActivity;
import com.quanoto.app.home.chat.bean.ImUserInfo;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.ParserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息：列出与管家的会话，点击进入聊天界面
 */
public class ConversationMessagesFragment extends BaseFragment {
    /**
     * Found in initViewsAndEvents from the fragment's inflated view.
     */
    ListView listView;
    /**
     * 会话账号，与 conversations 一一对应
     */
    private List<String> userNames = new ArrayList<>();
    /**
     * Same order and length as userNames; both are cleared and refilled together in refresh, so
     * never add to one alone.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.conversation_messages_fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        listView = (ListView) view.findViewById(R.id.conversation_list);
        listView.setEmptyView(view.findViewById(R.id.conversation_empty));
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes userNames, which matches the row because both lists are
                // filled in the same loop; ChatActivity receives the account under "userId".
                bundle.putString("userId", userNames.get(position));
                AppContext.getInstance().intentJump(getActivity(), ChatActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天界面返回时刷新最后一条消息
        refresh();
    }

    /**
     * 重新读取所有有消息的会话
     */
    private void refresh() {
        // Both lists are cleared first so repeated refreshes do not stack duplicate rows.
        userNames.clear();
        conversations.clear();
        for (Map.Entry<String, EMConversation> entry : EMChatManager.getInstance().getAllConversations().entrySet()) {
            // Conversations with no messages are left out, so an emptied chat drops off the list,
            // and the empty view shows when none remain.
            if (entry.getValue().getAllMsgCount() > 0) {
                userNames.add(entry.getKey());
                conversations.add(entry.getValue());
            }
        }
        // The null check lets refresh run whether or not initViewsAndEvents has created the
        // adapter yet; the lists are rebuilt either way.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when no recycled row is offered; every view below is set on each
                // bind, so reused rows show nothing stale.
                convertView = View.inflate(getActivity(), R.layout.conversation_message_item, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.conversation_icon);
            TextView name = (TextView) convertView.findViewById(R.id.conversation_name);
            TextView message = (TextView) convertView.findViewById(R.id.conversation_message);
            EMConversation conversation = conversations.get(position);
            // 聊天界面把管家信息以 JSON 保存在会话扩展字段中，没有时显示会话账号
            ImUserInfo userInfo = ParserUtils.parser(conversation.getExtField(), ImUserInfo.class);
            // If parsing gives null or a record without a name, the row falls back to the raw
            // account name and the default head icon.
            if (userInfo != null && userInfo.name != null) {
                name.setText(userInfo.name);
                ImageLoaderManager.getInstance(getActivity()).displayImage(userInfo.headerIcon, icon);
            } else {
                name.setText(userNames.get(position));
                icon.setImageResource(R.mipmap.icon_default_head);
            }
            EMMessage last = conversation.getLastMessage();
            // Only text messages show their content. Any other body type, or no message at all,
            // leaves the line blank, which also clears text left in a recycled row.
            if (last != null && last.getBody() instanceof TextMessageBody) {
                message.setText(((TextMessageBody) last.getBody()).getMessage());
            } else {
                message.setText("");
            }
            return convertView;
        }
    }
}
