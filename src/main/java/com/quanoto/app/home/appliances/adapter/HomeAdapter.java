/*
 * Feeds a list of home-page groups into a list widget, with a fixed header view at row 0 and one
 * HomeData group on each later row, so row p draws list.get(p - 1). addData replaces the groups
 * and drops the cached row views so that getView rebuilds them. getView picks a layout by
 * position, fills its title and images through ImageLoaderManager, and wires one click listener
 * per row. A click calls JumpFowardsUtils.jump with the clicked entry's redirect fields, and for
 * most images it then records an event through UmsAgent whose id depends on the type given to the
 * constructor. The Context passed in must be an Activity, because the click handlers cast it.
 */
package com.quanoto.app.home.appliances.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.HomeData;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one reference to each of the first four row views for the adapter's whole lifetime, so
 * scrolling never rebuilds those rows; only addData does.
 */
public class HomeAdapter extends BaseAdapter {
	/**
	 * addData copies entries into this list rather than keeping the caller's list, so later
	 * changes to the caller's list do not reach the adapter.
	 */
	List<HomeData> list = new ArrayList<HomeData>();
    /**
     * Picks which of two event ids a click records: 1 selects one family and any other value
     * selects the other. getItemViewType declares a local with the same name, which hides this
     * field only inside that method.
     */
    int type;
	/**
	 * Replaces every group, then nulls the four cached rows so the next getView for positions 1 to
	 * 4 inflates fresh views bound to the new groups. Without that reset, those rows would keep
	 * their old titles, images and listeners. notifyDataSetChanged comes last, so the redraw it
	 * triggers sees both the new list and the empty caches.
	 */
	public void addData(List<HomeData> list) {
		this.list.clear();
		this.list.addAll(list);
		view1 = null;
		view2 = null;
		view3 = null;
		view4 = null;
		notifyDataSetChanged();
	}

	/**
	 * Empties the groups, so getCount drops to 1 and only the header row remains. No
	 * notifyDataSetChanged is sent here, so the widget picks up the change only on its next
	 * refresh.
	 */
	public void clearData() {
		list.clear();
	}
	/**
	 * Used for inflating, image loading and event logging, and cast to Activity whenever an image
	 * is clicked.
	 */
	private Context mContext;
	/**
	 * Header shown at row 0. getView returns this same instance every time and never inflates or
	 * binds it.
	 */
	View viewPager;
	/**
	 * The list starts empty, so until addData is called getCount is 1 and only the header view is
	 * drawn.
	 */
	public HomeAdapter(Context mContext,View viewPager,int type) {
		this.viewPager = viewPager;
		this.mContext = mContext;
        this.type = type;
	}

	@Override
	public int getCount() {
		// Adds one row for the header. Example: 5 groups give 6 rows, positions 0 to 5, and
		// position 5 draws list.get(4).
		return list.size() + 1;
	}
	@Override
	public int getViewTypeCount() {
		// Four layouts: header, style1 at positions 1 and 4, style2 at position 2, and style3 at
		// position 3 and beyond. getItemViewType must keep its results within 0 to 3.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id names a slot, not a group, and it refers to a different
		// group after addData.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 1 and 4 share type 1 because both use the style1 layout. Every position from 3
		// up falls to type 3, matching the style3 layout used for position 3 and for the text-only
		// rows after it. Example: with 5 groups the types for positions 0 to 5 are 0, 1, 2, 3, 1,
		// 3.
		int type = 3;
		if (position == 0) {
			type = 0;
		} else if (position == 1 || position == 4) {
			type = 1;
		} else if (position == 2) {
			type = 2;
		} else {
			type = 3;
		}
		return type;
	}

	// Position 0 is the pager header; rows 1-4 are inflated once and cached, the data index is position - 1.
	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		// convertView is never used; each position comes from its own cached view or, beyond
		// position 4, from a fresh inflation.
		View view = null;
		if (position == 1) {
			// Bound only once: title, images and listeners are set inside this block, so later
			// calls return the view unchanged until addData nulls it.
			if (view1 == null) {

				view1 = View.inflate(mContext,
						R.layout.appliances_item_home_style1, null);
				ImageView pic1 = (ImageView) view1.findViewById(R.id.iv_appliances_style1_pic1);
				ImageView pic2 = (ImageView) view1.findViewById(R.id.iv_appliances_style1_pic2);
				ImageView pic3 = (ImageView) view1.findViewById(R.id.iv_appliances_style1_pic3);
				ImageView pic4 = (ImageView) view1.findViewById(R.id.iv_appliances_style1_pic4);
				TextView title = (TextView) view1.findViewById(R.id.title);
				// Style1 binds entries 0 to 2 without a check, so the first group needs at least
				// three entries in groupAttrList, or get throws IndexOutOfBoundsException.
				title.setText(list.get(position-1).groupName);
				ImageLoaderManager
						.getInstance(mContext)
						.displayImage(list.get(position-1).groupAttrList.get(0).imgPath, pic1);
				ImageLoaderManager
						.getInstance(mContext)
						.displayImage(list.get(position-1).groupAttrList.get(1).imgPath, pic2);
				ImageLoaderManager
						.getInstance(mContext)
						.displayImage(list.get(position-1).groupAttrList.get(2).imgPath, pic3);
				// The fourth entry is optional. With exactly three entries, the fourth image is
				// hidden with GONE, so it takes no space and cannot be clicked, even though it
				// still gets the listener below.
				if(list.get(position-1).groupAttrList.size()<4){
					pic4.setVisibility(View.GONE);
				}else{
					ImageLoaderManager
					.getInstance(mContext)
					.displayImage(list.get(position-1).groupAttrList.get(3).imgPath, pic4);
					pic4.setVisibility(View.VISIBLE);
				}
				// The listener captures position, which is final, and reads the list again when
				// clicked. addData drops the cached rows, so the group read at click time is the
				// one the images were drawn from.
				View.OnClickListener mClickListener = new View.OnClickListener() {

					// One listener serves all four images and tells them apart by view id.
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						switch (v.getId()) {
						case R.id.iv_appliances_style1_pic1:
							// The Activity cast throws ClassCastException if the adapter was built
							// with a Context that is not an Activity. The jump runs before the
							// event is recorded, so the event id is chosen by the type field.
							JumpFowardsUtils.jump((Activity) mContext,
                                     list.get(position-1).groupAttrList.get(0).redirectType,
									 list.get(position-1).groupAttrList.get(0).redirectPath,
									 list.get(position-1).groupAttrList.get(0).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_1_0004");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_1_0004");
                            }
							break;
						case R.id.iv_appliances_style1_pic2:
							JumpFowardsUtils.jump(
									(Activity) mContext,
                                     list.get(position-1).groupAttrList.get(1).redirectType,
									 list.get(position-1).groupAttrList.get(1).redirectPath,
									 list.get(position-1).groupAttrList.get(1).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_2_0004");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_2_0004");
                            }
							break;
						case R.id.iv_appliances_style1_pic3:
							JumpFowardsUtils.jump((Activity) mContext,
                                    list.get(position - 1).groupAttrList.get(2).redirectType,
                                    list.get(position-1).groupAttrList.get(2).redirectPath,
									 list.get(position-1).groupAttrList.get(2).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_3_0004");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_3_0004");
                            }
							break;
						case R.id.iv_appliances_style1_pic4:
							JumpFowardsUtils.jump((Activity) mContext,
                                    list.get(position - 1).groupAttrList.get(3).redirectType,
                                    list.get(position-1).groupAttrList.get(3).redirectPath,
									 list.get(position-1).groupAttrList.get(3).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_0005");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_0005");
                            }
							break;
						}
					}
				};
				// Every image, including a hidden fourth one, shares the same listener; the switch
				// on the view id sends each click to its own entry index.
				pic1.setOnClickListener(mClickListener);
				pic2.setOnClickListener(mClickListener);
				pic3.setOnClickListener(mClickListener);
				pic4.setOnClickListener(mClickListener);
			}
			view = view1;
		} else if (position == 4) {
			// Position 4 repeats the style1 binding for the fourth group, list.get(3), with its
			// own cache and its own event ids. A change to one style1 row has to be made in both
			// blocks, and the three-entry minimum applies here too.
			if (view4 == null) {
				view4 = View.inflate(mContext,
						R.layout.appliances_item_home_style1, null);
				ImageView pic1 = (ImageView) view4.findViewById(R.id.iv_appliances_style1_pic1);
				ImageView pic2 = (ImageView) view4.findViewById(R.id.iv_appliances_style1_pic2);
				ImageView pic3 = (ImageView) view4.findViewById(R.id.iv_appliances_style1_pic3);
				ImageView pic4 = (ImageView) view4.findViewById(R.id.iv_appliances_style1_pic4);
				TextView title = (TextView) view4.findViewById(R.id.title);
				title.setText( list.get(position-1).groupName);
				ImageLoaderManager
						.getInstance(mContext)
						.displayImage(list.get(position-1).groupAttrList.get(0).imgPath, pic1);
				ImageLoaderManager
						.getInstance(mContext)
						.displayImage(list.get(position-1).groupAttrList.get(1).imgPath, pic2);
				ImageLoaderManager
						.getInstance(mContext)
						.displayImage(list.get(position-1).groupAttrList.get(2).imgPath, pic3);
				if(list.get(position-1).groupAttrList.size()<4){
					pic4.setVisibility(View.GONE);
				}else{
					ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(3).imgPath, pic4);
					pic4.setVisibility(View.VISIBLE);
				}
				// Routes clicks the same way as the position 1 listener; only the recorded event
				// ids differ.
				View.OnClickListener mClickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						switch (v.getId()) {
						case R.id.iv_appliances_style1_pic1:
							JumpFowardsUtils.jump((Activity) mContext,
                                    list.get(position - 1).groupAttrList.get(0).redirectType,
                                    list.get(position-1).groupAttrList.get(0).redirectPath, list.get(position-1).groupAttrList.get(0).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_1_0008");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_1_0008");
                            }
							break;
						case R.id.iv_appliances_style1_pic2:
							JumpFowardsUtils.jump(
									(Activity) mContext,
                                    list.get(position - 1).groupAttrList.get(1).redirectType,
                                    list.get(position-1).groupAttrList.get(1).redirectPath, list.get(position - 1).groupAttrList.get(1).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_2_0008");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_2_0008");
                            }
							break;
						case R.id.iv_appliances_style1_pic3:
							JumpFowardsUtils.jump((Activity) mContext,
                                    list.get(position - 1).groupAttrList.get(2).redirectType,
                                    list.get(position - 1).groupAttrList.get(2).redirectPath, list.get(position - 1).groupAttrList.get(2).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_3_0008");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_3_0008");
                            }
							break;
						case R.id.iv_appliances_style1_pic4:
							JumpFowardsUtils.jump((Activity) mContext,
                                    list.get(position - 1).groupAttrList.get(3).redirectType,
                                    list.get(position - 1).groupAttrList.get(3).redirectPath,list.get(position - 1).groupAttrList.get(3).title);
                            if (type==1) {
                                UmsAgent.onEvent(mContext, "JD_SY_GW_0009");
                            }else {
                                UmsAgent.onEvent(mContext, "JU_SY_GW_0009");
                            }
							break;
						}
					}
				};
				pic1.setOnClickListener(mClickListener);
				pic2.setOnClickListener(mClickListener);
				pic3.setOnClickListener(mClickListener);
				pic4.setOnClickListener(mClickListener);
			}
			view = view4;
		} else if (position == 0) {
			// Row 0 is always the header and does not read the list, so it is drawn even when
			// there are no groups.
			view = viewPager;
		}
		 else if(position == 2){
			 // Style2 row for the second group. Entries 0 to 3 are bound without a check, so that
			 // group needs at least four entries in groupAttrList.
			 if (view2 == null) {
				    view2 = View.inflate(mContext, R.layout.appliances_item_home_style2, null);
				    ImageView pic1 = (ImageView) view2.findViewById(R.id.iv_appliances_style2_pic1);
				    ImageView pic2 = (ImageView) view2.findViewById(R.id.iv_appliances_style2_pic2);
				    ImageView pic3 = (ImageView) view2.findViewById(R.id.iv_appliances_style2_pic3);
				    ImageView pic4 = (ImageView) view2.findViewById(R.id.iv_appliances_style2_pic4);
				    ImageView pic5 = (ImageView) view2.findViewById(R.id.iv_appliances_style2_pic5);
				    TextView title = (TextView) view2.findViewById(R.id.title);
				    title.setText( list.get(position-1).groupName);
				    // Image loading is handed to ImageLoaderManager one view at a time; the
				    // adapter keeps no images itself.
				    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(0).imgPath, pic1);
				    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(1).imgPath, pic2);
				    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(2).imgPath, pic3);
				    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(3).imgPath, pic4);
				    // The fifth image is optional and is hidden with GONE when the group has only
				    // four entries.
				    if(list.get(position-1).groupAttrList.size()<5){
				    	pic5.setVisibility(View.GONE);
				    }else{
				    	ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(4).imgPath, pic5);
				    	pic5.setVisibility(View.VISIBLE);
				    }
				    View.OnClickListener mClickListener = new View.OnClickListener() {

				        @Override
				        public void onClick(View v) {
				            Bundle bundle = new Bundle();
				            switch (v.getId()) {
				                // Each style2 case opens the entry at the matching index, from 0
				                // to 4. Cases 1 to 4 then record an event chosen by the type
				                // field.
				                case R.id.iv_appliances_style2_pic1:
				                	JumpFowardsUtils.jump((Activity) mContext,
				                            list.get(position-1).groupAttrList.get(0).redirectType,
				                            list.get(position - 1).groupAttrList.get(0).redirectPath,list.get(position - 1).groupAttrList.get(0).title);
                                    if (type==1) {
                                        UmsAgent.onEvent(mContext, "JD_SY_GW_1_0006");
                                    }else {
                                        UmsAgent.onEvent(mContext, "JU_SY_GW_1_0006");
                                    }
				                    break;
				                case R.id.iv_appliances_style2_pic2:
				                	JumpFowardsUtils.jump(
				                            (Activity) mContext,
                                            list.get(position - 1).groupAttrList.get(1).redirectType,
									        list.get(position-1).groupAttrList.get(1).redirectPath,
				                            list.get(position-1).groupAttrList.get(1).title);
                                    if (type==1) {
                                        UmsAgent.onEvent(mContext, "JD_SY_GW_2_0006");
                                    }else {
                                        UmsAgent.onEvent(mContext, "JU_SY_GW_2_0006");
                                    }
				                    break;
				                case R.id.iv_appliances_style2_pic3:
				                	JumpFowardsUtils.jump((Activity) mContext,
                                            list.get(position - 1).groupAttrList.get(2).redirectType,
                                            list.get(position - 1).groupAttrList.get(2).redirectPath,
				                        list.get(position - 1).groupAttrList.get(2).title);
                                    if (type==1) {
                                        UmsAgent.onEvent(mContext, "JD_SY_GW_3_0006");
                                    }else {
                                        UmsAgent.onEvent(mContext, "JU_SY_GW_3_0006");
                                    }
				                    break;
				                case R.id.iv_appliances_style2_pic4:
				                	JumpFowardsUtils.jump((Activity) mContext,
                                            list.get(position - 1).groupAttrList.get(3).redirectType,
				                        list.get(position-1).groupAttrList.get(3).redirectPath,
				                        list.get(position - 1).groupAttrList.get(3).title);
                                    if (type==1) {
                                        UmsAgent.onEvent(mContext, "JD_SY_GW_4_0006");
                                    }else {
                                        UmsAgent.onEvent(mContext, "JU_SY_GW_4_0006");
                                    }
				                    break;
				                // The fifth image opens its target but, unlike the other four,
				                // records no event.
				                case R.id.iv_appliances_style2_pic5:
				                	JumpFowardsUtils.jump((Activity) mContext,
				                            list.get(position-1).groupAttrList.get(4).redirectType,
									        list.get(position - 1).groupAttrList.get(4).redirectPath,
				                            list.get(position-1).groupAttrList.get(4).title);
				                    break;
				            }
				        }
				    };
				    pic1.setOnClickListener(mClickListener);
				    pic2.setOnClickListener(mClickListener);
				    pic3.setOnClickListener(mClickListener);
				    pic4.setOnClickListener(mClickListener);
				    pic5.setOnClickListener(mClickListener);
				}
				view = view2;
		 }else if (position == 3) {
				// Style3 row for the third group. It follows the style2 rule of four required
				// entries and an optional fifth, and the same listener pattern, with its own view
				// ids and event ids.
				if (view3 == null) {
					view3 = View.inflate(mContext, R.layout.appliances_item_home_style3, null);
					ImageView pic1 = (ImageView) view3.findViewById(R.id.iv_appliances_style3_pic1);
					ImageView pic2 = (ImageView) view3.findViewById(R.id.iv_appliances_style3_pic2);
					ImageView pic3 = (ImageView) view3.findViewById(R.id.iv_appliances_style3_pic3);
					ImageView pic4 = (ImageView) view3.findViewById(R.id.iv_appliances_style3_pic4);
					ImageView pic5 = (ImageView) view3.findViewById(R.id.iv_appliances_style3_pic5);
					TextView title = (TextView) view3.findViewById(R.id.title);
					title.setText( list.get(position-1).groupName);
					 ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(0).imgPath, pic1);
					    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(1).imgPath, pic2);
					    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(2).imgPath, pic3);
					    ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(3).imgPath, pic4);
					    if(list.get(position-1).groupAttrList.size()<5){
					    	pic5.setVisibility(View.GONE);
					    }else{
					    	ImageLoaderManager.getInstance(mContext).displayImage(list.get(position-1).groupAttrList.get(4).imgPath, pic5);
					    	pic5.setVisibility(View.VISIBLE);
					    }
				    // Like the other listeners, this one reads list.get(position - 1) at click
				    // time, so it always acts on the group currently at this row.
				    View.OnClickListener mClickListener = new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							switch (v.getId()) {
							case R.id.iv_appliances_style3_pic1:
								JumpFowardsUtils.jump((Activity) mContext,
                                        list.get(position - 1).groupAttrList.get(0).redirectType,
										list.get(position-1).groupAttrList.get(0).redirectPath,  list.get(position - 1).groupAttrList.get(0).title);
                                if (type==1) {
                                    UmsAgent.onEvent(mContext, "JD_SY_GW_1_0007");
                                }else {
                                    UmsAgent.onEvent(mContext, "JU_SY_GW_1_0007");
                                }
								break;
							case R.id.iv_appliances_style3_pic2:
								JumpFowardsUtils.jump(
										(Activity) mContext,
                                        list.get(position - 1).groupAttrList.get(1).redirectType,
										 list.get(position-1).groupAttrList.get(1).redirectPath,   list.get(position - 1).groupAttrList.get(1).title);
                                if (type==1) {
                                    UmsAgent.onEvent(mContext, "JD_SY_GW_2_0007");
                                }else {
                                    UmsAgent.onEvent(mContext, "JU_SY_GW_2_0007");
                                }
								break;
							case R.id.iv_appliances_style3_pic3:
								JumpFowardsUtils.jump((Activity) mContext,
                                        list.get(position - 1).groupAttrList.get(2).redirectType,
										 list.get(position-1).groupAttrList.get(2).redirectPath,   list.get(position - 1).groupAttrList.get(2).title);
                                if (type==1) {
                                    UmsAgent.onEvent(mContext, "JD_SY_GW_3_0007");
                                }else {
                                    UmsAgent.onEvent(mContext, "JU_SY_GW_3_0007");
                                }
								break;
							case R.id.iv_appliances_style3_pic4:
								JumpFowardsUtils.jump((Activity) mContext,
                                        list.get(position - 1).groupAttrList.get(3).redirectType,
                                        list.get(position - 1).groupAttrList.get(3).redirectPath,  list.get(position - 1).groupAttrList.get(3).title);
                                if (type==1) {
                                    UmsAgent.onEvent(mContext, "JD_SY_GW_4_0007");
                                }else {
                                    UmsAgent.onEvent(mContext, "JU_SY_GW_4_0007");
                                }
								break;
							// As in the style2 row, the fifth image records no event.
							case R.id.iv_appliances_style3_pic5:
								JumpFowardsUtils.jump((Activity) mContext,
                                        list.get(position - 1).groupAttrList.get(4).redirectType,
                                        list.get(position - 1).groupAttrList.get(4).redirectPath, list.get(position - 1).groupAttrList.get(4).title);
								break;
							}
						}
					};
					pic1.setOnClickListener(mClickListener);
					pic2.setOnClickListener(mClickListener);
					pic3.setOnClickListener(mClickListener);
					pic4.setOnClickListener(mClickListener);
					pic5.setOnClickListener(mClickListener);
				}
				view = view3;
		 }else{
			   // Positions 5 and up are not cached: a new style3 view is inflated on every call
			   // and only its title is set. These rows show no images from the group and have no
			   // click listeners.
			   view  = View.inflate(mContext, R.layout.appliances_item_home_style3, null);
	            ImageView pic1 = (ImageView) view.findViewById(R.id.iv_appliances_style3_pic1);
	            ImageView pic2 = (ImageView) view.findViewById(R.id.iv_appliances_style3_pic2);
	            ImageView pic3 = (ImageView) view.findViewById(R.id.iv_appliances_style3_pic3);
	            ImageView pic4 = (ImageView) view.findViewById(R.id.iv_appliances_style3_pic4);
				TextView title = (TextView) view.findViewById(R.id.title);
				title.setText( list.get(position-1).groupName);
		}
		// Every branch assigns view, because positions 0 to 4 each have a case and all others fall
		// to the last branch.
		return view;
	}

	/**
	 * Cached row views for positions 1 to 4. Each stays null until its position is first drawn and
	 * is reset by addData, but not by clearData.
	 */
	View view1;
	View view2;
	View view3;
	View view4;
}
