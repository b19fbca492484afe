/*
 * Builds the child rows of a category screen from a list of categories, using the entry whose id
 * equals the current categoryId. getCount copies that entry's childList into categoryChildList,
 * and getView and every click listener read from it, so getCount must run for the current id
 * before rows are drawn. The row layout depends on the id. Ids 1 and 7 draw one text-and-image row
 * per child, ids 5 and 6 draw one row holding a grid of all children, and any other id draws a
 * titled row per child with a nested grid of its grandchildren. A tap opens product details when
 * skipType is "1", and otherwise opens a list or classification screen with the ids passed as
 * strings.
 */
package com.quanoto.app.home.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.bean.CategoryBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoGridView;

import java.util.List;

public class CategoryChildAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean> categoryBeanList;
    /**
     * Starts at 1, so the one-row-per-child layout is used until setCategoryId is called.
     */
    private int categoryId = 1;
    /**
     * Children of the selected category, written only by getCount. If no category matches, it
     * keeps the previous selection.
     */
    private List<CategoryBean.ChildListBean> categoryChildList;

    public CategoryChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference and refreshes, so the next getCount picks the matching
     * category again.
     */
    public void setData(List<CategoryBean> categoryBeanList) {
        this.categoryBeanList = categoryBeanList;
        notifyDataSetChanged();
    }

    /**
     * Changing the id changes both which category getCount selects and which of the three layouts
     * getView inflates. The refresh makes the list query both again.
     */
    public void setCategoryId(int categoryId){
        this.categoryId=categoryId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = 0;
        if (categoryBeanList != null) {
            // The loop does not stop at the first match, so when several categories share an id,
            // the last one wins.
            for (CategoryBean categoryBean : categoryBeanList) {
                if (categoryBean.id == categoryId) {
                    categoryChildList = categoryBean.childList;
                }
            }
            // Ids 5 and 6 report exactly one row because all children go into a single grid. For
            // example, id 6 with 8 children gives a count of 1.
            if (categoryId == 6 || categoryId == 5) {
                size = 1;
            } else {
                // A category whose childList is null yields 0 rows.
                if (categoryChildList != null) {
                    size = categoryChildList.size();
                }
            }
        }

        return size;
    }

    @Override
    public Object getItem(int position) {
        return categoryBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Ids 1 and 7 share this row layout but take different paths when a row is tapped.
        if (categoryId == 1 || categoryId == 7) {
            HousePropertyViewHolder vh;
            // Checks the holder type rather than only null because, after a category switch, the
            // list can hand back a recycled view inflated for another layout. Casting its tag
            // blindly would throw.
            if (convertView != null && convertView.getTag() instanceof HousePropertyViewHolder) {
                vh = (HousePropertyViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.category_child_item_house_property, null);
                vh = new HousePropertyViewHolder();
                vh.tvHouseProperty = (TextView) convertView.findViewById(R.id.tv_house_property);
                vh.ivHouseProperty = (ImageView) convertView.findViewById(R.id.iv_house_property);
                convertView.setTag(vh);
            }
            vh.tvHouseProperty.setText(categoryChildList.get(position).className);
            ImageLoaderManager.getInstance(context).displayImage(categoryChildList.get(position).logo, vh.ivHouseProperty, R.mipmap.cat_default);
            // The listener is reattached on every bind so the captured position matches the row
            // now shown. The child is read from the list at tap time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryBean.ChildListBean mChildListBean = categoryChildList.get(position);
                    if (categoryId == 1) {
                        if (mChildListBean.skipType != null && mChildListBean.skipType.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag_SkuId, "" + mChildListBean.skuId);
                            bundle.putString(Constants.Tag.String_Tag_GroupId, "" + mChildListBean.groupId);
                            // Casts context to Activity, so id 1 requires the adapter to be built
                            // with an Activity context.
                            AppContext.getInstance().intentJump((Activity) context, ProductDetailsActivity.class, bundle);
                        } else {
                            Intent intent = new Intent(context, HomefurnishingCommonHousesListActivity.class);
                            intent.putExtra("catId", "" + mChildListBean.id);
                            // The row index is passed as a string; for example, the third row
                            // sends "2".
                            intent.putExtra("type", "" + position);
                            context.startActivity(intent);
                        }
                    } else {
                        if (mChildListBean.skipType != null && mChildListBean.skipType.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.Tag.String_Tag_SkuId, "" + mChildListBean.skuId);
                            bundle.putString(Constants.Tag.String_Tag_GroupId, "" + mChildListBean.groupId);
                            context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtras(bundle));
                        } else {
                            Intent intent = new Intent(context, AppliancesClassificationActivity.class);
                            intent.putExtra(Constants.Tag.String_Tag, "" + mChildListBean.id);
                            intent.putExtra(Constants.Tag.String_Tag_url, mChildListBean.className);
                            // For id 7, getCid gives 8.
                            int cId = getCid(categoryId);
                            intent.putExtra(Constants.Tag.Int_Tag, cId);
                            context.startActivity(intent);
                        }
                    }
                }
            });


        } else if (categoryId == 6 || categoryId == 5) {
            CarViewHolder vh;
            if (convertView != null && convertView.getTag() instanceof CarViewHolder) {
                vh = (CarViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.category_item_car, null);
                vh = new CarViewHolder();
                vh.gvDecoration = (AutoGridView) convertView.findViewById(R.id.gv_decoration);
                convertView.setTag(vh);
            }
            // A fresh grid adapter is made on each bind and fed the whole child list, so grid
            // position positionC indexes categoryChildList directly.
            CategoryCarAdapter adapter = new CategoryCarAdapter(context);
            vh.gvDecoration.setAdapter(adapter);
            adapter.setData(categoryChildList);

            vh.gvDecoration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positionC, long id) {
                    CategoryBean.ChildListBean mChildListBean = categoryChildList.get(positionC);
                    if (mChildListBean.skipType != null && mChildListBean.skipType.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Tag.String_Tag_SkuId, "" + mChildListBean.skuId);
                        bundle.putString(Constants.Tag.String_Tag_GroupId, "" + mChildListBean.groupId);
                        context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtras(bundle));
                    } else {
                        Intent intent = new Intent(context, AppliancesClassificationActivity.class);
                        intent.putExtra(Constants.Tag.String_Tag, "" + mChildListBean.id);
                        intent.putExtra(Constants.Tag.String_Tag_url, mChildListBean.className);
                        // Id 5 sends 6 and id 6 sends 7.
                        intent.putExtra(Constants.Tag.Int_Tag, getCid(categoryId));
                        context.startActivity(intent);
                    }
                }
            });
        } else {

            // Each child becomes a titled row whose grid lists that child's own grandchildren.
            DecorationViewHolder vh;
            if (convertView != null && convertView.getTag() instanceof DecorationViewHolder) {
                vh = (DecorationViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.category_child_item_decoration, null);
                vh = new DecorationViewHolder();
                vh.tvDecoration = (TextView) convertView.findViewById(R.id.tv_decoration);
                vh.gvDecoration = (AutoGridView) convertView.findViewById(R.id.gv_decoration);
                convertView.setTag(vh);
            }
            vh.tvDecoration.setText(categoryChildList.get(position).className);
            // Captured as final so each row's click listener indexes its own grandchild list
            // rather than another row's.
            final List<CategoryBean.ChildListBean.GrandsonListBean> grandsonListBeans = categoryChildList.get(position).childList;
            CategoryGrandsonAdapter adapter = new CategoryGrandsonAdapter(context);
            vh.gvDecoration.setAdapter(adapter);

            vh.gvDecoration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CategoryBean.ChildListBean.GrandsonListBean mGrandsonListBean = grandsonListBeans.get(position);
                    if (mGrandsonListBean.skipType != null && mGrandsonListBean.skipType.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Tag.String_Tag_SkuId, "" + mGrandsonListBean.skuId);
                        bundle.putString(Constants.Tag.String_Tag_GroupId, "" + mGrandsonListBean.groupId);
                        context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtras(bundle));
                    } else {
                        Intent intent = new Intent(context, AppliancesClassificationActivity.class);
                        intent.putExtra(Constants.Tag.String_Tag, "" + mGrandsonListBean.id);
                        intent.putExtra(Constants.Tag.String_Tag_url, mGrandsonListBean.className);
                        int cId = getCid(categoryId);
                        intent.putExtra(Constants.Tag.Int_Tag, cId);
                        context.startActivity(intent);
                    }
                }
            });
            // setData on the grid adapter triggers its refresh, after the listener is already in
            // place.
            adapter.setData(grandsonListBeans);
        }

        return convertView;
    }

    private class HousePropertyViewHolder {
        TextView tvHouseProperty;
        ImageView ivHouseProperty;
    }

    private class DecorationViewHolder {
        TextView tvDecoration;
        AutoGridView gvDecoration;
    }

    /**
     * The layout for ids 5 and 6 has no title, so only the grid is held.
     */
    private class CarViewHolder {
        AutoGridView gvDecoration;
    }

    /**
     * Maps a category id to the int extra sent to the classification screen: 2→5, 3→4, 4→2, 5→6,
     * 6→7, 7→8. Any other id, including 1, gives 0.
     */
    private int getCid(int categoryId) {
        int cId = 0;
        switch (categoryId) {
            case 3:
                cId = 4;
                break;
            case 2:
                cId = 5;
                break;
            case 4:
                cId = 2;
                break;
            case 6:
                cId = 7;
                break;
            case 5:
                cId = 6;
                break;
            case 7:
                cId = 8;
                break;

        }
        return cId;
    }
}
