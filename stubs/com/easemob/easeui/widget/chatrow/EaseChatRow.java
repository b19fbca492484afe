// Stand-in for the EaseUI kit: one row of the message list; subclasses inflate and fill it, a click on it is a bubble click.
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // 先设点击，子类在 onInflatView 里可以换掉
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row takes the click in this stub, while the kit's row listens on its
                // bubble and its avatar separately, and there is no avatar click here.
                if (itemClickListener == null || !itemClickListener.onBubbleClick(EaseChatRow.this.message)) {
                    onBubbleClick();
                }
            }
        });
        onInflatView();
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        onSetUpView();
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /** 消息状态变化后刷新 */
    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
