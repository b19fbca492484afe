/*
 * Connects FeedBackActivity's annotated fields and its two content-text handlers to the views in
 * the inflated layout. bind looks up each required view by resource id, casts it to the field's
 * widget type and stores it on the target. It also attaches one TextWatcher to the content box
 * that forwards edits to the activity. unbind clears the same seven fields so the activity no
 * longer points at the views.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The description string in each call names the
        // field and handler methods this view serves, and the finder uses that string when it
        // reports a lookup or cast problem.
        View view1;
        //RecyclerView
        view1 = (View) finder.findRequiredView(source, R.id.gv_photos, "field 'autoGridView'");
        target.autoGridView = (RecyclerView) finder.castView(view1, R.id.gv_photos, "field 'autoGridView'");


        view1 = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content', method 'contentEditTextChange', and method 'aftercONTENTTextChanged'");
        target.et_content = (EditText) finder.castView(view1, R.id.et_content, "field 'et_content'");
        ((TextView) view1).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.contentEditTextChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.aftercONTENTTextChanged(s);
            }

        });

        view1 = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = (EditText) finder.castView(view1, R.id.et_phone, "field 'et_phone'");

        view1 = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView)finder.castView(view1, R.id.tv_title, "field 'tv_title'");

        view1 = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = (ImageView)finder.castView(view1, R.id.img_back, "field 'img_back'");

        view1 = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = (TextView)finder.castView(view1, R.id.tv_right, "field 'tv_right'");

        view1=(View)finder.findRequiredView(source,R.id.tv_feedBackMsg,"field 'feedBackMsg'");
        target.feedBackMsg=(TextView)finder.castView(view1,R.id.tv_feedBackMsg,"field 'feedBackMsg'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, in the same order.
        target.autoGridView = null;
        target.et_content = null;
        target.et_phone = null;
        target.tv_title = null;
        target.img_back = null;
        target.tv_right= null;
        target.feedBackMsg=null;
    }
}
