/*
 * Renders a list of building posts: each row shows the publisher's name, role and time, the
 * building name, text that can be collapsed or expanded, an image grid, and a comma-joined list of
 * the users who liked the post. Rows reuse their views through a Holder kept in the view tag.
 * Per-item state such as expansion and praised is stored on the HouseDynamic.Dynamic items, so it
 * survives recycling. A tap on the like icon checks for a logged-in user, then calls
 * dealClickPrise or canclePrise. Both post a delayed request through one shared Handler and
 * Runnable, and on success they update the icon, the item's praised flag, its praises list and the
 * name text. With no logged-in user, the tap calls OnClickPriseListener.refreshData and then opens
 * LoginActivity.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.homefurnishing.bean.Dynamic;
import com.quanoto.app.home.homefurnishing.bean.HouseDynamic;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.MaxLineTextView;
import com.quanoto.app.home.view.PreImageUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘动态列表
 */
public class HomefurnishingHouseDynamicListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, make network calls and show toasts. On the logged-out like path it is
     * cast to Activity to start login.
     */
    private Context context;
    /**
     * Backing list read by every adapter method and changed in place by the like and expand
     * handlers; setData replaces the reference.
     */
    private List<HouseDynamic.Dynamic> dynamic;
    /**
     * May be null; it is only consulted when a logged-out user taps the like icon.
     */
    private OnClickPriseListener onClickPriseListener;
    /**
     * Shared by all rows: each bind sets it to that row's praised value and each successful
     * request overwrites it, so it holds whichever happened last; the click handler only logs it.
     */
    private boolean isZan;
    /**
     * Starts false and is set by the first like click on any row; every click decides from the
     * clicked item's own praised field.
     */
    private  boolean isActivition = false;



    public HomefurnishingHouseDynamicListAdapter(Context context, List<HouseDynamic.Dynamic> dynamic , OnClickPriseListener onClickPriseListener) {
        this.context = context;
        this.dynamic = dynamic;
        this.onClickPriseListener = onClickPriseListener;
    }

    /**
     * 刷新数据
     * @param dynamic
     */
    public void setData(List<HouseDynamic.Dynamic> dynamic){
        // Only swaps the reference; the caller has to notify the list view before the new rows
        // show.
        this.dynamic = dynamic;
    }

    /**
     * 获取数据
     * @return
     */
    public List<HouseDynamic.Dynamic> getData(){
        return dynamic;
    }

    @Override
    public int getCount() {
        // The count is read without a null check, so the list must be non-null whenever the view
        // asks.
        return dynamic.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamic.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new Holder is built only when no recycled view is offered; otherwise the one stored in
        // the tag is reused along with whatever the row showed before.
        Holder holder = null;
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.active_item_layout,null);
            //用户头像
            holder.headIconIv = (ImageView) convertView.findViewById(R.id.head_icon);
            //用户昵称
            holder.titleTv = (TextView) convertView.findViewById(R.id.title);
            holder.text_role = (TextView) convertView.findViewById(R.id.text_role);
            holder.timeTv = (TextView) convertView.findViewById(R.id.time);
            holder.projectTv = (TextView) convertView.findViewById(R.id.xiangmu);
            holder.contentTv = (MaxLineTextView) convertView.findViewById(R.id.content_text);
            holder.seeAllTv = (TextView) convertView.findViewById(R.id.see_all);
            holder.gridView = (GridView) convertView.findViewById(R.id.grid_view);
            holder.priseIv = (ImageView) convertView.findViewById(R.id.click_prise);
            //点赞用户
            holder.priseCountTv = (TextView) convertView.findViewById(R.id.prise_count);

            //把holder做为对象存放在convertView中
            convertView.setTag(holder);
        }else {
                    holder = (Holder) convertView.getTag();

        }
        //不能在new
        final int currentPosition = position;
        // Final copies of this row's views for the anonymous listeners below; they point at the
        // views this row holds at bind time.
        final ImageView priseTempIv = holder.priseIv;
        final TextView countTv = holder.priseCountTv;

        // All binding sits inside this check, so an empty or null list returns the row unbound.
        if (dynamic != null && !dynamic.isEmpty()){
            if (!TextUtils.isEmpty(dynamic.get(position).publisherName)){
                holder.titleTv.setText(dynamic.get(position).publisherName);
            }
            //发表时间
            if (!TextUtils.isEmpty(dynamic.get(position).createTime)){
               holder. timeTv.setText(UIUtil.timeStamp2Date2(dynamic.get(position).createTime));
            }
            if (!TextUtils.isEmpty(dynamic.get(position).publisherRoleName)){
                holder.text_role.setText("/" + dynamic.get(position).publisherRoleName);
            }
            holder.projectTv.setText(dynamic.get(position).buildingName);
            holder.contentTv.setText(dynamic.get(position).dynamicContent);
            // Null or empty praises clear the name text, so a recycled row shows no stale names.
            if (dynamic.get(position).praises == null || dynamic.get(position).praises.isEmpty()){
                countTv.setText("");
            }else {
                //点赞用户名，以逗号分隔
                StringBuilder sb = new StringBuilder();
                // Joins user names with commas and no trailing comma: names A, B and C give
                // "A,B,C", and a single name gives just that name. canclePrise later edits text in
                // this same format.
                for (int i = 0 ; i < dynamic.get(position).praises.size() ; i++){
                    if (i == dynamic.get(position).praises.size() - 1){
                        sb.append(dynamic.get(position).praises.get(i).userName);
                    }else {
                        sb.append(dynamic.get(position).praises.get(i).userName + ",");
                    }
                }
                countTv.setText(sb);
            }
            //如果当前登录用户有点赞，则显示图片为选中状态反之为未选中状态
            isZan = dynamic.get(position).praised;
            // The filled icon needs both the item's praised flag and a logged-in user; with no
            // user it always shows unfilled.
            if (isZan && AppContext.getInstance().getUserInfo()!=null){
                priseTempIv.setImageResource(R.mipmap.ic_dianzan_selected);
            }else {
                priseTempIv.setImageResource(R.mipmap.ic_dianzan);
            }
            final MaxLineTextView tempView = holder.contentTv;
            final TextView seeAllTempView = holder.seeAllTv;

            // After 50 ms, using the captured views, the see-all link is hidden when isAllShow
            // reports true and shown otherwise.
            holder.contentTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Boolean isAllShow = tempView.isAllShow();
                    if (isAllShow){
                        seeAllTempView.setVisibility(View.GONE);
                    }else {
                        seeAllTempView.setVisibility(View.VISIBLE);
                    }
                }
            },50);
            //如果isExtend为false，则收起，设置显示的文内容
            if (dynamic.get(position).isExtend()){
                // isExtend is stored on the item, not the view, so expansion survives recycling.
                // Integer.MAX_VALUE lifts the line limit, while shouQi collapses the text.
                holder.seeAllTv.setText("收起");
                holder.contentTv.setMaxLines(Integer.MAX_VALUE);
            }else {
                holder.seeAllTv.setText("查看全文");
                holder.contentTv.shouQi();
            }

            holder.seeAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the item at the position captured at bind time and writes the new
                    // state back to it, keeping the label, the line limit and the stored flag in
                    // step.
                    if (dynamic.get(currentPosition).isExtend()) {
                        seeAllTempView.setText("查看全文");
                        tempView.shouQi();
                        dynamic.get(currentPosition).setIsExtend(false);

                    } else {
                        seeAllTempView.setText("收起");
                        tempView.setMaxLines(Integer.MAX_VALUE);
                        dynamic.get(currentPosition).setIsExtend(true);

                    }
                }

            });

            //图片区域
            final List<String> list = new ArrayList<>();//图片路径存放
            // A fresh list and image adapter are made on every bind; the list is filled after
            // setAdapter and then handed over again with setList.
            HomefurnishingDynamicImageAdapter adapter = new HomefurnishingDynamicImageAdapter(context,list);
            holder.gridView.setAdapter(adapter);
            if (!TextUtils.isEmpty(dynamic.get(position).images)){
                // Paths are separated by ';', so "a.jpg;b.jpg" yields two entries. With no images
                // the list stays empty and this bind sets no item-click listener.
                String[] imagesArray =  dynamic.get(position).images.split(";");
                LogUtils.d(imagesArray.toString());
                for (int i = 0; i < imagesArray.length; i++) {
                    list.add(imagesArray[i]);
                    LogUtils.d(list.get(i));
                }
                // Any tapped cell opens the preview with the whole list; the tapped position is
                // not passed on.
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //图片预览
                        new PreImageUtils().showImages(context,list);
                    }
                });

            }
            //设置数据
            adapter.setList(list);
            //点击赞，先检查是否已登录，如果未登录，则去登录，否则执行点赞操作
            holder.priseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that isFastDoubleClick judges too rapid are dropped entirely.
                    if (!UIUtil.isFastDoubleClick()){
                        if (AppContext.getInstance().getUserInfo() != null){
                            LogUtils.e("isZan--->>" + isZan);
                            // Both branches send a cancel when the item is already praised and a
                            // like otherwise; isActivition only flips to true on the first pass.
                            if (!isActivition){
                                if (dynamic.get(currentPosition).praised) {
                                    canclePrise(priseTempIv, countTv, dynamic.get(currentPosition));
                                } else  {
                                    dealClickPrise(priseTempIv, countTv, dynamic.get(currentPosition));
                                }

                                isActivition = true;
                            }else {
                                if (!dynamic.get(currentPosition).praised){
                                    dealClickPrise(priseTempIv,countTv, dynamic.get(currentPosition));
                                }else {
                                    canclePrise(priseTempIv,countTv, dynamic.get(currentPosition));
                                }
                            }
                        }else {
                            //回调刷新父控件的数据
                            if (onClickPriseListener != null){
                                // Runs before the jump to login, giving the parent a chance to
                                // reload after a logged-out tap.
                                onClickPriseListener.refreshData();
                            }
                            // Casts context to Activity, so the adapter must be built with an
                            // Activity for this path to work.
                            AppContext.getInstance().intentJump((Activity) context, LoginActivity.class);
                        }

                    }
                }
            });

        }
        return convertView;
    }

    /**
     * One Handler and one pending Runnable, shared by like and cancel across all rows.
     */
    Handler handler = new Handler();
    Runnable run;

    /**
     * 处理点赞事件
     * @param priseTempIv 点赞
     * @param tv 点赞用户
     * @param info 动态
     */
    private void dealClickPrise(final ImageView priseTempIv, final TextView tv, final HouseDynamic.Dynamic info) {
        // Removes a request still waiting out its 10 ms delay, so of several taps in that window
        // only the last is sent; a request already handed to HttpUtil is not affected.
        if (run != null){
            handler.removeCallbacks(run);
        }
        run = new Runnable() {
            @Override
            public void run() {
                // Stays null if building the body throws; the exception is only printed, and the
                // post below still runs.
                StringEntity stringEntity = null;
                try {
                    // The body carries only buildingDynamicId, serialized by fastjson and encoded
                    // as UTF-8.
                    Dynamic dynamic = new Dynamic();
                    dynamic.buildingDynamicId = info.buildingDynamicId;
                    String params = JSON.toJSONString(dynamic);
                    stringEntity = new StringEntity(params,"utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //调接口
                String url = InterfaceMethod.CLICK_PRAISE;
                HttpUtil.post(context, url, stringEntity, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        //显示错误信息
                        ErrorMessageUtils.taostErrorMessage(context, responseString, "操作失败");
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // On success the icon, the shared isZan, the item's praised flag, its
                        // praises list and the name text are all updated, so later binds and
                        // clicks agree with the server.
                        priseTempIv.setImageResource(R.mipmap.ic_dianzan_selected);
                        isZan = true;
                        info.praised = true;
                        CommonUtils.showToast(context, "点赞成功");
                        // Falls back to an empty name when there is no user or the user's name is
                        // empty.
                        String userName = "";
                        if (AppContext.getInstance().getUserInfo() != null){
                                if (!TextUtils.isEmpty(AppContext.getInstance().userInfo.getName())){
                                     userName = AppContext.getInstance().userInfo.getName();
                                }
                        }
                        // Updates the name list text directly, and the item's praises list, so a
                        // rebind shows the name too.
                        HouseDynamic.PraiseUsers praiser = new HouseDynamic.PraiseUsers();
                        praiser.userName = userName;
                        if (info.praises == null) {
                            info.praises = new ArrayList<>();
                        }
                        info.praises.add(praiser);
                        // Appends in the same comma format: "A" becomes "A,Me", and empty text
                        // becomes "Me".
                        String s = tv.getText().toString();
                        if (TextUtils.isEmpty(s)){
                            tv.setText(userName);
                        }else {
                            tv.setText(s + "," + userName);
                        }
                    }
                });
            }
        };
        handler.postDelayed(run,10);
    }

    /**
     * 取消点赞
     */
    private void canclePrise(final ImageView priseTempIv, final TextView tv, final HouseDynamic.Dynamic info){
        // Shares run with dealClickPrise, so a like still pending on any row is dropped in favour
        // of this cancel, and the other way round.
        if (run != null){
            handler.removeCallbacks(run);
        }
        run = new Runnable() {
            @Override
            public void run() {
                StringEntity stringEntity = null;
                try {
                    Dynamic dynamic = new Dynamic();
                    dynamic.buildingDynamicId = info.buildingDynamicId;
                    String params = JSON.toJSONString(dynamic);
                    stringEntity = new StringEntity(params,"utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //调接口
                String url = InterfaceMethod.CANCLE_PRAISE;
                HttpUtil.post(context, url, stringEntity, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ErrorMessageUtils.taostErrorMessage(context, responseString, "操作失败");
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        priseTempIv.setImageResource(R.mipmap.ic_dianzan);
                        isZan = false;
                        info.praised = false;
                        CommonUtils.showToast(context, "取消赞成功");
                        // Removes only the first praise whose userName equals the current user's
                        // name; the break right after the remove stops the for-each from
                        // continuing over the changed list.
                        if (info.praises != null) {
                            for (HouseDynamic.PraiseUsers praiser : info.praises) {
                                if (TextUtils.equals(praiser.userName, AppContext.getInstance().getUserInfo().getName())) {
                                    info.praises.remove(praiser);
                                    break;
                                }
                            }
                        }

                        // Strips the user's name from the comma text. "Me" becomes empty; "A,Me,B"
                        // matches ",Me" and becomes "A,B"; "Me,B" matches only "Me," and becomes
                        // "B". replace drops every match, not just the first.
                        String s = tv.getText().toString();
                        if (s.equals(AppContext.getInstance().getUserInfo().getName())){
                            tv.setText("");
                        }else {
                            String c1 = "," + AppContext.getInstance().getUserInfo().getName();
                            String c2 = AppContext.getInstance().getUserInfo().getName() + ",";
                            if (s.contains(c1)){
                                s = s.replace(c1,"");
                            }else if (s.contains(c2)){
                                s = s.replace(c2,"");
                            }
                            tv.setText(s);
                        }

                    }
                });
            }
        };
        handler.postDelayed(run,10);
    }

    /**
     * 未登录点赞时回调刷新数据
     */

    public interface OnClickPriseListener{
         /**
          * Called on a logged-out like tap, just before LoginActivity opens.
          */
         void refreshData();
    }

    /**
     * Row view cache stored in each row's tag; headIconIv is looked up but never filled in
     * getView.
     */
    static  class Holder{
        //用户头像
        public ImageView headIconIv;
        //用户昵称
        public TextView titleTv;
        public TextView text_role;
        //发表时间
        public TextView timeTv;
        //楼盘名
        public TextView projectTv;
        //内容
        public MaxLineTextView contentTv;
        //查看全文
        public TextView seeAllTv;
        //动态对应的图片
        public GridView gridView;
        //点赞
        public ImageView priseIv;
        //点赞用户
        public TextView priseCountTv;
    }
}
