/*
 * Binds the nickname activity's et_nickname field to the view with that id in the given source
 * when bind runs. It clears the reference again in unbind so the activity no longer holds the
 * view.
 */
package com.quanoto.app.home.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.ClearEditText;

public class EditMyNicknameActivity$$ViewBinder<T extends EditMyNicknameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted field
        // name goes into that error message.
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
        target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    }

    @Override
    public void unbind(T target) {
        target.et_nickname = null;
    }
}
