/*
 * Builds the four dropdown filter menus for a house list and reports each choice to a
 * PopMenuConfirmListener: area (button 0), price (1), house type (2) and extra filters with
 * sorting (3). The constructor builds the area popup at once, then chains three HTTP requests for
 * price, house-type and feature options, each started by the previous one's success. The last
 * response triggers setupPopupMenu and the feature chips, so the price, house-type and filter
 * popups exist only after all three requests succeed. Click handlers share the district lists,
 * selected positions, districtId, sort fields and checked tags held in fields. The field type (0,
 * 1 or 2) picks the button labels, request tags and sort keys.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.adapter.PopupAdapter;
import com.quanoto.app.home.homefurnishing.adapter.PopupCountryAdapter;
import com.quanoto.app.home.homefurnishing.adapter.PopupDistrictAdapter;
import com.quanoto.app.home.homefurnishing.bean.HouseConditionBean;
import com.quanoto.app.home.homefurnishing.bean.HouseConditionCommonBean;
import com.quanoto.app.home.homefurnishing.listener.PopMenuConfirmListener;
import com.quanoto.app.home.homefurnishing.listener.PopupButtonListener;
import com.quanoto.app.home.mine.bean.ProvinceCityDistrict;
import com.quanoto.app.home.view.FlowLayout;
import com.quanoto.app.home.view.PopupButton;
import com.quanoto.app.home.view.RangeSeekBar;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PopButtonHelper implements PopMenuConfirmListener {

    /**
     * These bounds match the literal 0 to 1000 range that initScreenMenu sets on the seek bar and
     * that clearFilterState restores.
     */
    private final int mSeekBarMin = 0, mSeekBarMax = 1000;
    /**
     * Feature options whose chips are checked. The chip listeners in drawCheckBoxView add and
     * remove entries, and the filter confirm turns the list into text through PublishStrHelper.
     */
    List<HouseConditionCommonBean.ValueListBean> tagList = new ArrayList<>();
    /**
     * Receives every menu choice. Most handlers call it without a null check, so it has to be set
     * before the user can pick anything.
     */
    private PopMenuConfirmListener mListener;
    /**
     * When true, setCountyMenu inserts an extra entry at index 1 of the district list, and tapping
     * that entry switches the right-hand list to distance choices.
     */
    Boolean nearbyIsShow = false;
    /**
     * Needs at least four buttons. Index 0 is area, 1 price, 2 house type and 3 filters, and every
     * method here indexes them directly.
     */
    private List<PopupButton> popupButtons;
    Context context;
    /**
     * Backs the left area list. Index 0 is the 不限 entry, index 1 is 附近 when nearbyIsShow is set,
     * and the server's districts follow.
     */
    private List<ProvinceCityDistrict.Area> districtList = new ArrayList<>();
    /**
     * Backs the right area list. It holds either business areas with 不限 at index 0, or the
     * distance entries built by setDistanceMenu.
     */
    private List<ProvinceCityDistrict.BussinessArea> businessDistrictList = new ArrayList<>();
    private PopupCountryAdapter districtAdapter;
    private PopupDistrictAdapter bussinessDisAdapter;

    private RangeSeekBar<Integer> mSeekBar;
    private PopupAdapter priceAdapter, houseAdapter;
    /**
     * -1 means nothing picked. districtPostion decides what onShow and the right-list clicks do.
     */
    private int districtPostion = -1, bussinessDistrictPostion = -1;
    RadioButton button1, button2, button3, button4, button5;
    private RadioGroup orderRadioGroup;
    private int mSeekBarMinValue;
    private int mSeekBarMaxValue;
    private List<HouseConditionBean.Tag.Data> tagTypeData = new ArrayList<>();
    /**
     * Chips that have been checked. clearFilterState uses it to uncheck them, and drawCheckBoxView
     * empties it before building new chips.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    private int type;
    /**
     * Holds "ASC", "DESC" or an empty string. It is empty for the default sort and after a reset.
     */
    private String orderby;    //排序方式
    private String sortby;    //排序字段
    /**
     * String ids of the checked feature options, kept in step with tagList by the chip listener.
     */
    private List<String> tagsIds = new ArrayList<>();
    /**
     * Entry 0 is 不限 and entry i+1 is average option i, so a tap at list position p refers to
     * option p-1.
     */
    private String[] pricearr;
    /**
     * "-1" means no district. It is passed through Integer.parseInt on every area confirm, so it
     * must always hold a number.
     */
    private String districtId = "-1";     //区域id


    private FlowLayout mFlowLayout;
    /**
     * Checked labels are appended with no separator. On uncheck the label is removed by text
     * replacement.
     */
    private String checkedString;//选中的标签文字
    /**
     * Price options from the first condition request. They fill pricearr and supply the ids sent
     * on a price pick.
     */
    private HouseConditionCommonBean average;
    /**
     * Not read or written by any method here.
     */
    private HouseConditionBean houseConditionBean;
    /**
     * Used as a path segment in all three condition URLs. The requests start inside the
     * constructor, so only the four-argument constructor gets a value into them; the setter comes
     * too late for those requests.
     */
    private String mShowclass;
    /**
     * Read and written only through its getter and setter here.
     */
    private String mSearchTagId;
    /**
     * Feature options from the third request. They become the chips in the filter popup.
     */
    private HouseConditionCommonBean features;
    /**
     * House-type options from the second request. They fill the house-type list.
     */
    private HouseConditionCommonBean indoor;


    /**
     * Stores the arguments and starts loadCondition. When this returns, the area popup is attached
     * and the first condition request is in flight, while mShowclass is still unset.
     */
    public PopButtonHelper(Context context, int type, List<PopupButton> popupButtons) {
        this.type = type;
        this.popupButtons = popupButtons;
        this.context = context;
        loadCondition();

    }

    /**
     * catId is stored as mShowclass before loadCondition runs, so it reaches the URLs of all three
     * condition requests.
     */
    public PopButtonHelper(Context context, int type, List<PopupButton> popupButtons, String catId) {
        this.type = type;
        this.popupButtons = popupButtons;
        this.context = context;
        this.mShowclass = catId;
        loadCondition();
    }


    public int getType() {
        return type;
    }

    /**
     * Changing the type later only affects code that reads type afterwards, such as click handlers
     * and sort keys. Labels and requests that are already done keep the old type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getmShowclass() {
        return mShowclass;
    }

    public void setmShowclass(String mShowclass) {
        this.mShowclass = mShowclass;
    }

    public String getmSearchTagId() {
        return mSearchTagId;
    }

    public void setmSearchTagId(String mSearchTagId) {
        this.mSearchTagId = mSearchTagId;
    }

    /**
     * The helper also implements the listener itself with empty bodies. Choices reach the caller
     * only through the listener set here.
     */
    public void setPopMenuConfirmListener(PopMenuConfirmListener Listener) {
        mListener = Listener;
    }

    /**
     * Labels buttons 1 to 3 for the current type, then builds the price, house-type and filter
     * popups in that order. getFeatureDate calls it once all three condition requests have
     * succeeded.
     */
    public void setupPopupMenu() {
        LogUtils.e("setupPopupMenu------------------");
        popupButtons.get(2).setText("户型");
        popupButtons.get(3).setText("更多");
        if (type == 0) {
            popupButtons.get(1).setText("均价");
        } else if (type == 1) {
            popupButtons.get(1).setText("售价");
        } else if (type == 2) {
            popupButtons.get(1).setText("租金");
        }
        // Any exception is logged and swallowed, and the popups after the failing one stay
        // unbuilt. For example, if initPriceMenuPop throws, neither the house-type nor the filter
        // popup is created.
        try {
            initPriceMenuPop();
            initHouseMenuPop();
            initScreenMenu();
        } catch (NullPointerException e) {
            LogUtils.i(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.i(e.getMessage());
        } catch (Exception e) {
            LogUtils.i(e.getMessage());
        }
    }

    /**
     * Resets all four menus to their unselected state. clearFilterState uses orderRadioGroup and
     * mSeekBar, so this needs initScreenMenu to have run.
     */
    public void setRefreshData() {

        clearBusinessDisState();
        popupButtons.get(2).setText("户型");
        popupButtons.get(3).setText("更多");
        if (type == 0) {
            popupButtons.get(1).setText("均价");
        } else if (type == 1) {
            popupButtons.get(1).setText("售价");
        } else if (type == 2) {
            popupButtons.get(1).setText("租金");
        }

        // The adapters exist only once the menus are built, and houseAdapter only when house-type
        // options came back, so each is checked before use.
        if (priceAdapter != null) {
            priceAdapter.setPressPostion(-1);
            priceAdapter.notifyDataSetChanged();
        }

        if (houseAdapter != null) {
            houseAdapter.setPressPostion(-1);
            houseAdapter.notifyDataSetChanged();
        }
        clearFilterState();
    }


    /**
     * Restores the sort, the chips and the seek bar without reporting anything. The new state is
     * sent only on the next confirm.
     */
    private void clearFilterState() {
        // RadioGroup fires its listener only when the checked id changes. If button1 was not
        // already checked, setDefaultSort runs and sets sortby to "default"; orderby is cleared on
        // the next line either way.
        orderRadioGroup.check(R.id.button1);
        orderby = "";
        if (checkBoxList != null && !checkBoxList.isEmpty()) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                CheckBox checkBox = checkBoxList.get(i);
                // Each uncheck fires the chip's own listener, which removes that option from
                // tagList and tagsIds and its label from checkedString.
                checkBox.setChecked(false);
            }
        }
        mSeekBar.setSelectedMinValue(0);
        mSeekBar.setSelectedMaxValue(1000);
    }

    /**
     * Empties both area lists and forgets the selected district. Both adapters are created in the
     * constructor, so this can run any time after construction. Because the district list is now
     * empty, the next onShow fetches districts again.
     */
    public void clearBusinessDisState() {
        districtList.clear();
        bussinessDisAdapter.notifyDataSetChanged();
        districtAdapter.setPressPostion(-1);
        businessDistrictList.clear();
        districtAdapter.notifyDataSetChanged();
        bussinessDisAdapter.setPressPostion(-1);
        districtPostion = -1;
        bussinessDistrictPostion = -1;
        districtId = "-1";
        popupButtons.get(0).setText("区域");

    }

    /**
     * 附近选项是否显示
     */
    public void setNearbyIsShow(boolean b) {
        // The flag is read when the district list is rebuilt and on every click. It should be set
        // before the district data arrives, or index 1 will mean something different in the list
        // and in the handlers.
        this.nearbyIsShow = b;

    }

    /**
     * Inflates the two-column area popup, fills it from districtList and businessDistrictList, and
     * installs the click and show handlers on button 0.
     */
    private void initAreaMenuPop() {
        View AreaMenu = LayoutInflater.from(context).inflate(R.layout.popup_menu_area, null);
        final ListView popDistrictListView = (ListView) AreaMenu.findViewById(R.id.popup_menu_area_parent);
        ListView popBussnissDistrictListView = (ListView) AreaMenu.findViewById(R.id.popup_menu_area_child);

        districtAdapter = new PopupCountryAdapter(context, R.layout.item_popupmenu, districtList, R.drawable.normal, R.drawable.press);
        popDistrictListView.setAdapter(districtAdapter);
        // Highlights entry 0 from the start, while districtPostion stays -1 until the first tap.
        districtAdapter.setPressPostion(0);
        // Example: with nearbyIsShow on and the list [不限, 附近, A, B], tapping position 2 makes A's
        // id the districtId, requests A's business areas and labels button 0 with A's name. The
        // popup stays open so a business area can be picked.
        popDistrictListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtPostion = position;
                districtAdapter.setPressPostion(position);
                if (nearbyIsShow) {
                    if (position == 0) {
                        noLimmit(position);
                    } else if (position == 1) {
                        // Swaps the right list for distance entries. districtId goes back to "-1"
                        // because a distance pick does not use a district.
                        setDistanceMenu();
                        districtId = "-1";
                        districtAdapter.setPressPostion(position);
                        districtAdapter.notifyDataSetChanged();
                        bussinessDisAdapter.notifyDataSetChanged();
                        bussinessDisAdapter.setPressPostion(-1);
                        popBussnissDistrictListView.setSelection(0);
                    } else {
                        normmalDis(position, popBussnissDistrictListView);
                        districtAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (position == 0) {
                        noLimmit(position);
                    } else {
                        normmalDis(position, popBussnissDistrictListView);
                        districtAdapter.notifyDataSetChanged();
                    }

                }
            }

        });

        bussinessDisAdapter = new PopupDistrictAdapter(context, R.layout.item_popupmenu, businessDistrictList, R.drawable.press, R.drawable.normal);
        popBussnissDistrictListView.setAdapter(bussinessDisAdapter);
        // What a right-list tap means depends on the left selection. Every branch ends by closing
        // the popup, including taps that report nothing.
        popBussnissDistrictListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bussinessDistrictPostion = position;
                if (nearbyIsShow) {
                    // Under 不限, only position 0 reports, as (-1, -1) since districtId was reset.
                    // Other positions send nothing.
                    if (districtPostion == 0) {
                        if (position == 0) {
                            popupButtons.get(0).setText("区域");
                            mListener.onAreaMenuConfirm(Integer.parseInt(districtId), -1);
                        }
                    } else if (districtPostion == 1) {
                        // In the distance list, position 0 clears the highlight and reports the
                        // area with no business area instead of a distance.
                        if (position == 0) {
                            popupButtons.get(0).setText("不限");
                            bussinessDisAdapter.setPressPostion(-1);
                            mListener.onAreaMenuConfirm(Integer.parseInt(districtId), -1);
                        } else {
                            String distanceString = businessDistrictList.get(position).distanceValue;
                            // Example: a distanceValue of "3" becomes 3000. A value that is not a
                            // number makes parseInt throw.
                            int distance = Integer.parseInt(distanceString) * 1000;
                            // These fixed coordinates are used only when the app has no location
                            // info. Otherwise the current location is sent.
                            Double latitude = 39.9;
                            Double longitude = 116.3;
                            if (AppContext.getInstance().getLocationInfo() != null) {
                                latitude = AppContext.getInstance().getLocationInfo().getLatitude();
                                longitude = AppContext.getInstance().getLocationInfo().getLongitude();
                            }
                            bussinessDisAdapter.setPressPostion(position);
                            mListener.onDistanceConfirm(latitude, longitude, distance);
                        }
                    } else {
                        // A real district: position 0 reports just the district, and any other
                        // position also reports the business area id.
                        binusseIdSelected(position, popupButtons, bussinessDisAdapter, mListener, districtId, businessDistrictList);
                    }
                } else {
                    if (districtPostion == 0) {
                        if (position == 0) {
                            popupButtons.get(0).setText("区域");
                            mListener.onAreaMenuConfirm(Integer.parseInt(districtId), -1);
                        }
                    } else {
                        binusseIdSelected(position, popupButtons, bussinessDisAdapter, mListener, districtId, businessDistrictList);
                    }
                }
                popupButtons.get(0).hidePopup();
            }
        });

        popupButtons.get(0).setListener(new PopupButtonListener() {

            @Override
            public void onShow() {
                // The lists are refreshed only when location info with a non-empty city exists.
                // Without it, the popup opens with whatever the lists already hold.
                if (AppContext.getInstance().getLocationInfo() != null) {
                    if (!TextUtils.isEmpty(AppContext.getInstance().getLocationInfo().city)) {
                        // Two or fewer entries means the list holds only the fixed entries (不限 and
                        // possibly 附近) or nothing, so the districts are fetched again.
                        if(districtList.size()<=2){
                            getCountryDataFromNet();
                        }
                        if (nearbyIsShow) {
                            // The right list is rebuilt to match the left selection.
                            // districtPostion -1 (nothing picked yet) takes the last branch and
                            // requests business areas with districtId "-1".
                            if (districtPostion == 0) {
                                List<ProvinceCityDistrict.BussinessArea> list = new ArrayList<>();
                                setBussinessDistrictMenu(list);
                            } else if (districtPostion == 1) {
                                setDistanceMenu();
                            } else {
                                getBusinessDataFromNet(districtId);
                            }
                        } else {
                            if (districtPostion == 0) {
                                List<ProvinceCityDistrict.BussinessArea> list = new ArrayList<>();
                                setBussinessDistrictMenu(list);
                            } else {
                                getBusinessDataFromNet(districtId);
                            }
                        }
                    }
                }

            }

            @Override
            public void onHide() {
            }

        });
        popupButtons.get(0).setText("区域");
        popupButtons.get(0).setPopupView(AreaMenu);
    }

    /**
     * Reports an area pick from the right list. Example: with districtId "12" and a tapped entry
     * whose id is "34", it labels button 0 with that entry's name and calls onAreaMenuConfirm(12,
     * 34). Position 0 clears the highlight and sends (12, -1).
     */
    private static void binusseIdSelected(int position, List<PopupButton> popupButtons, PopupDistrictAdapter bussinessDisAdapter, PopMenuConfirmListener mListener, String districtId, List<ProvinceCityDistrict.BussinessArea> businessDistrictList) {
        if (position == 0) {
            bussinessDisAdapter.setPressPostion(-1);
            mListener.onAreaMenuConfirm(Integer.parseInt(districtId), -1);
        } else {
            bussinessDisAdapter.setPressPostion(position);
            popupButtons.get(0).setText(businessDistrictList.get(position).name);
            mListener.onAreaMenuConfirm(Integer.parseInt(districtId), Integer.parseInt(businessDistrictList.get(position).id));
        }
    }

    /**
     * Appends the district id to the business-area URL. On success it shows the parsed list with
     * 不限 put in front. Parse errors are logged and failures ignored, so the previous list stays in
     * place.
     */
    private void getBusinessDataFromNet(String country_id) {
        String bizUrl = InterfaceMethod.BIZS_LIST_URL + country_id;
        HttpUtil.get(bizUrl, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    List<ProvinceCityDistrict.BussinessArea> bussinessAreas = (List) ParserUtils.parseArray(responseString,
                            ProvinceCityDistrict.BussinessArea.class);
                    setBussinessDistrictMenu(bussinessAreas);
                    bussinessDisAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });


    }

    private void getCountryDataFromNet() {
        // Dereferences the location info without a check. The only caller, onShow, has already
        // confirmed that it is present.
        String cityId = AppContext.getInstance().getLocationInfo().getCityId();
        String countryUrl = InterfaceMethod.GET_AREAS + cityId;
        HttpUtil.get(countryUrl, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // On success the parsed districts go to setCountyMenu, which adds the fixed
                    // entries. A parse error is logged and the list is left unchanged.
                    List<ProvinceCityDistrict.Area> country = (List) ParserUtils.parseArray(responseString, ProvinceCityDistrict.Area.class);
                    setCountyMenu(country);

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    /**
     * Makes the tapped district current: it stores the district id as a string, requests its
     * business areas and labels button 0. The right list is unhighlighted and scrolled to the top,
     * and it fills in when the response arrives.
     */
    private void normmalDis(int position, ListView popBussnissDistrictListView) {
        String county_id = "" + districtList.get(position).id;
        districtId = county_id;
        getBusinessDataFromNet(county_id);
        bussinessDisAdapter.setPressPostion(-1);
        popBussnissDistrictListView.setSelection(0);
        popupButtons.get(0).setText(districtList.get(position).name);
    }

    /**
     * Called only for position 0. It clears the district and leaves the right list holding just
     * its 不限 entry.
     */
    private void noLimmit(int position) {
        districtId = "-1";
        List<ProvinceCityDistrict.BussinessArea> list = new ArrayList<>();
        setBussinessDistrictMenu(list);
        districtAdapter.setPressPostion(position);
        districtAdapter.notifyDataSetChanged();
        bussinessDisAdapter.notifyDataSetChanged();
        bussinessDisAdapter.setPressPostion(-1);
    }

    /**
     * Inflates the price popup, builds pricearr from the average options and sets the button label
     * from a string resource, replacing the text that setupPopupMenu set. When average has no
     * options, pricearr keeps its previous value.
     */
    private void initPriceMenuPop() throws Exception{
        View PriceMenu = LayoutInflater.from(context).inflate(R.layout.popup_menu_price, null);
        ListView lv = (ListView) PriceMenu.findViewById(R.id.lv);
        if(average != null&&average.getValueList()!=null && average.getValueList().size()>0){
            // Example: three options give an array of length 4, namely [不限, option 0, option 1,
            // option 2].
            pricearr  = new String[average.getValueList().size()+1];
            pricearr[0] = "不限";
            for(int i =0;i<average.getValueList().size();i++){
                pricearr[i+1] = average.getValueList().get(i).getOptionName();
            }
        }
        switch (type) {
            case 0:
                popupButtons.get(1).setText(R.string.title_popup_menu_price);
                break;
            case 1:
                popupButtons.get(1).setText(R.string.title_popup_menu_show_price);
                break;

            case 2:
                popupButtons.get(1).setText(R.string.title_popup_menu_retal_price);
                break;
        }
        priceAdapter = new PopupAdapter(context, R.layout.item_popupmenu, pricearr, R.drawable.normal, R.drawable.press);
        lv.setAdapter(priceAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceAdapter.setPressPostion(position);
                priceAdapter.notifyDataSetChanged();
                String[] price;
                String minValue;
                String maxValue;
                if (type == 0) {
                    if(position == 0){
                        mListener.onPriceConfirm(null, null);
                        popupButtons.get(1).setText(pricearr[position]);
                    }else if(position == 1){
                        // Example: an entry "300元以下" splits to "300", which becomes the button
                        // text.
                        price = pricearr[position].split("元以下");
                        maxValue = price[0];
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(maxValue);

                    }else if(position == average.getValueList().size()-2){
                        price = pricearr[position].split("元以上");
                        minValue = price[0];
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(minValue);
                    }else{
                        // Example: "300-500元" becomes "300-500" after the replace and splits into
                        // "300" and "500". The button shows "300".
                        price = pricearr[position].replace("元","").split("-");
                        minValue = price[0];
                        if(price.length>1){
                            maxValue = price[1];
                        }
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(minValue);
                    }
                } else if (type == 1) {
                    if(position == 0){
                        popupButtons.get(1).setText(pricearr[position]);
                        mListener.onPriceConfirm(null, null);
                    }else if(position == 1){
                        price = pricearr[position].split("万以下");
                        maxValue = price[0];
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(maxValue);

                    }else if(position == average.getValueList().size()-2){
                        price = pricearr[position].split("万以上");
                        minValue = price[0];
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(minValue);
                    }else{
                        // "\\-" is a regex-escaped hyphen and splits exactly like "-".
                        price = pricearr[position].replace("万","").split("\\-");
                        minValue = price[0];
                        if(price.length>1){
                            maxValue = price[1];
                        }
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(minValue);
                    }

                } else if (type == 2) {

                    if(position == 0){
                        mListener.onPriceConfirm(null, null);
                        popupButtons.get(1).setText(pricearr[position]);
                    }else if(position == 1){
                        price = pricearr[position].split("元以下");
                        maxValue = price[0];
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(maxValue);

                    }else if(position == average.getValueList().size()-2){
                        price = pricearr[position].split("元以上");
                        minValue = price[0];
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(minValue);
                    }else{
                        price = pricearr[position].replace("元","").split("\\-");
                        minValue = price[0];
                        if(price.length>1){
                            maxValue = price[1];
                        }
                        mListener.onPriceConfirm(null,average.getValueList().get(position-1).getOptionId()+"_"+average.getValueList().get(position-1).getId());
                        popupButtons.get(1).setText(minValue);
                    }
                }

                // Closes the popup after every price pick, including 不限.
                popupButtons.get(1).hidePopup();
            }

        });

        popupButtons.get(1).setPopupView(PriceMenu);
    }


    /**
     * Attaches the popup view first, so button 2 gets a popup even when no house-type options came
     * back. In that case houseAdapter stays null and the list stays empty.
     */
    private void initHouseMenuPop() {
        View HouseMenu = LayoutInflater.from(context).inflate(R.layout.popup_menu_housetype, null);
        popupButtons.get(2).setPopupView(HouseMenu);
        if(indoor != null &&  indoor.getValueList()!= null && indoor.getValueList().size()>0){
            // Entry 0 is 不限 and entry i is indoor option i-1. The same offset is used when a pick
            // is reported.
            String[] houseArr = new String[indoor.getValueList().size()+1];
            houseArr[0] = "不限";
           for(int i=1;i<indoor.getValueList().size()+1;i++){
               houseArr[i] = indoor.getValueList().get(i-1).getOptionName();
           }
           ListView houseList = (ListView) HouseMenu.findViewById(R.id.popup_menu_house);
           houseAdapter = new PopupAdapter(context, R.layout.item_popupmenu, houseArr, R.drawable.normal, R.drawable.press);
           houseList.setAdapter(houseAdapter);
           houseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   houseAdapter.setPressPostion(position);
                   houseAdapter.notifyDataSetChanged();
                   popupButtons.get(2).setText(houseArr[position]);
                   // 不限 is reported as an empty string, unlike the price menu, which sends null.
                   if(position ==0){
                       mListener.onHouseTypeConfirm("");
                   }else{
                       // Sends "optionId_id" of option position-1. Example: a tap at position 2
                       // reports option 1.
                       mListener.onHouseTypeConfirm(indoor.getValueList().get(position-1).getOptionId()+"_"+indoor.getValueList().get(position-1).getId());
                   }
                   popupButtons.get(2).hidePopup();
               }
           });
           popupButtons.get(2).setPopupView(HouseMenu);
        }

    }

    /**
     * Builds the filter popup, which holds a 0 to 1000 range seek bar, five sort buttons and a
     * flow layout for the feature chips. Its confirm button reports everything in one
     * onFilterConfirm call.
     */
    private void initScreenMenu() {
        View ScreenMenu = LayoutInflater.from(context).inflate(R.layout.popup_menu_screen, null);
        mSeekBar = (RangeSeekBar<Integer>) ScreenMenu.findViewById(R.id.range_seekbar);
        TextView view1 = (TextView) ScreenMenu.findViewById(R.id.paixu);
        orderRadioGroup = (RadioGroup) ScreenMenu.findViewById(R.id.group);
        mSeekBar.setRangeValues(0, 1000, 10);
        mFlowLayout = (FlowLayout) ScreenMenu.findViewById(R.id.checkbox);
        button1 = (RadioButton) ScreenMenu.findViewById(R.id.button1);
        button2= (RadioButton) ScreenMenu.findViewById(R.id.button2);
        button3= (RadioButton) ScreenMenu.findViewById(R.id.button3);
        button4= (RadioButton) ScreenMenu.findViewById(R.id.button4);
        button5= (RadioButton) ScreenMenu.findViewById(R.id.button5);
        // Type 0 offers only default and the first two sorts, so buttons 4 and 5 are hidden. For
        // other types all five are shown and only the labels of buttons 2 and 3 change.
        if (type == 0) {

            button2.setText(R.string.screen_new_asc);
            button3.setText(R.string.screen_new_desc);
            button4.setVisibility(View.GONE);
            button5.setVisibility(View.GONE);
        } else if (type == 1) {
            button2.setText(R.string.screen_price_asc);
            button3.setText(R.string.screen_price_desc);

        } else {
            button2.setText(R.string.screen_rent_asc);
            button3.setText(R.string.screen_rent_desc);
        }

        // The check marker is a drawable on the right of the selected button. It starts on button1
        // to match the default sort.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_popmenu_radio_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button1.setCompoundDrawables(null, null, drawable, null);

        orderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores a sort key and direction, then moves the marker to the checked
                // button. Buttons 2 and 3 pick a key by type, while buttons 4 and 5 use the same
                // key for every type. Example: type 1 with button3 gives sortby "totalPrice_desc"
                // and orderby "DESC".
                switch (checkedId) {
                    case R.id.button1:
                        setDefaultSort(button1, button2, button3, button4, button5);
                        break;
                    case R.id.button2:
                        if (type == 0) {
                            sortby = "avrprice_asc";
                        }else if(type == 1) {
                            sortby = "totalPrice_asc";
                        }else{
                            sortby = "price_asc";
                        }
                        orderby = "ASC";
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_popmenu_radio_checked);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        button2.setCompoundDrawables(null, null, drawable, null);
                        button1.setCompoundDrawables(null, null, null, null);
                        button3.setCompoundDrawables(null, null, null, null);
                        button4.setCompoundDrawables(null, null, null, null);
                        button5.setCompoundDrawables(null, null, null, null);

                        break;
                    case R.id.button3:
                        if (type == 0) {
                            sortby = "avrprice_desc";
                        } else if(type == 1) {
                            sortby = "totalPrice_desc";

                        }else{
                            sortby = "price_desc";
                        }
                        orderby = "DESC";
                        Drawable drawable1 = context.getResources().getDrawable(R.mipmap.ic_popmenu_radio_checked);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        button3.setCompoundDrawables(null, null, drawable1, null);
                        button1.setCompoundDrawables(null, null, null, null);
                        button2.setCompoundDrawables(null, null, null, null);
                        button4.setCompoundDrawables(null, null, null, null);
                        button5.setCompoundDrawables(null, null, null, null);

                        break;
                    case R.id.button4:
                        sortby = "houseArea_desc";
                        orderby = "DESC";
                        Drawable drawable2 = context.getResources().getDrawable(R.mipmap.ic_popmenu_radio_checked);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        button4.setCompoundDrawables(null, null, drawable2, null);
                        button1.setCompoundDrawables(null, null, null, null);
                        button2.setCompoundDrawables(null, null, null, null);
                        button3.setCompoundDrawables(null, null, null, null);
                        button5.setCompoundDrawables(null, null, null, null);
                        break;
                    case R.id.button5:
                        sortby = "houseArea_asc";
                        orderby = "ASC";
                        Drawable drawable3 = context.getResources().getDrawable(R.mipmap.ic_popmenu_radio_checked);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        button5.setCompoundDrawables(null, null, drawable3, null);
                        button1.setCompoundDrawables(null, null, null, null);
                        button2.setCompoundDrawables(null, null, null, null);
                        button3.setCompoundDrawables(null, null, null, null);
                        button4.setCompoundDrawables(null, null, null, null);
                        break;
                }
            }
        });

        Button confirmation = (Button) ScreenMenu.findViewById(R.id.confirmation_screen);
        confirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the seek bar's selected range, the selected tags turned into text by
                // PublishStrHelper, and the current sort. Nothing is sent when no listener is set,
                // but the popup still closes.
                com.quanoto.app.home.utils.PublishStrHelper mPublishStrHelper = new com.quanoto.app.home.utils.PublishStrHelper();
                mSeekBarMinValue = mSeekBar.getSelectedMinValue();
                mSeekBarMaxValue = mSeekBar.getSelectedMaxValue();
                if (mListener != null) {
                    if (tagList.size() == 0) {
                        mListener.onFilterConfirm(mSeekBarMinValue, mSeekBarMaxValue, mPublishStrHelper.textData(tagList), sortby, orderby);
                    } else {
                        mListener.onFilterConfirm(mSeekBarMinValue, mSeekBarMaxValue, mPublishStrHelper.textData(tagList), sortby, orderby);
                    }


                }
                popupButtons.get(3).hidePopup();
            }
        });

        // Reset without reporting: the cleared state takes effect only when confirm is pressed.
        Button clear_screen = (Button) ScreenMenu.findViewById(R.id.clear_screen);
        clear_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearFilterState();
            }
        });
        popupButtons.get(3).setPopupView(ScreenMenu);
    }


    /**
     * Restores the default sort: sortby becomes "default", orderby is emptied and the marker moves
     * back to button1.
     */
    private void setDefaultSort(RadioButton button1, RadioButton button2, RadioButton button3, RadioButton button4, RadioButton button5) {
        sortby = "default";
        orderby = "";
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_popmenu_radio_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button1.setCompoundDrawables(null, null, drawable, null);
        button2.setCompoundDrawables(null, null, null, null);
        button3.setCompoundDrawables(null, null, null, null);
        button4.setCompoundDrawables(null, null, null, null);
        button5.setCompoundDrawables(null, null, null, null);

    }

    /**
     * Inserts the fixed entries into the list it is given, so the caller's list is changed.
     * Example: with nearbyIsShow on, a server list [A, B] becomes [不限, 附近, A, B].
     */
    public void setCountyMenu(List<ProvinceCityDistrict.Area> list) {
        districtList.clear();
        ProvinceCityDistrict.Area aaa = new ProvinceCityDistrict.Area();
        aaa.name = "不限";
        list.add(0, aaa);

        if (nearbyIsShow) {
            ProvinceCityDistrict.Area bbb = new ProvinceCityDistrict.Area();
            bbb.name = "附近";
            list.add(1, bbb);
        }
        districtList.addAll(list);
        districtAdapter.setData(districtList);
        districtAdapter.notifyDataSetChanged();
    }

    /**
     * Changes the given list by putting a 不限 entry with id "-1" in front, so that position 0
     * always means no business area.
     */
    public void setBussinessDistrictMenu(List<ProvinceCityDistrict.BussinessArea> list) {
        businessDistrictList.clear();
        ProvinceCityDistrict.BussinessArea aaa = new ProvinceCityDistrict.BussinessArea();
        aaa.name = "不限";
        aaa.id = "-1";
        list.add(0, aaa);
        businessDistrictList.addAll(list);
        bussinessDisAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs each distance label with the value at the same index, which needs the value array to
     * be at least as long as the label array. Entry 0 is handled as the no-distance choice. It
     * does not notify the adapter; the left-list click notifies right after calling it.
     */
    public void setDistanceMenu() {
        businessDistrictList.clear();
        String[] array = context.getResources().getStringArray(R.array.distance_item);
        String[] value = context.getResources().getStringArray(R.array.distance_value);
        for (int i = 0; i < array.length; i++) {
            ProvinceCityDistrict.BussinessArea data = new ProvinceCityDistrict.BussinessArea();
            data.distance = array[i];
            data.distanceValue = value[i];
            businessDistrictList.add(data);
        }
    }

    /**
     * Builds the area popup before the first request, because its adapters must exist for the
     * district callbacks and setupPopupMenu never builds it.
     */
    private void loadCondition() {
        String cityId = "";
        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        }
        initAreaMenuPop();
        getAverageDate();
    }

    /**
     * Requests the price options. The URL is the condition base, then mShowclass, then a tag
     * picked by type; a type outside 0 to 2 leaves the tag empty. Success stores average and
     * starts getIndoorDate. A failure shows the response text in a toast and ends the chain, so no
     * later menus are built.
     */
    private void getAverageDate() {
        String tag = "";
        if (type == 0) {
            tag = "1";
        } else if (type == 1) {
            tag = "4";
        } else if (type == 2) {
            tag = "10";
        }
        String url_avereage = InterfaceMethod.getHouseCondition + "/" + mShowclass + "/" + tag;
        HttpUtil.get(url_avereage, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e(responseString);
                try {
                    // A parse error is printed and getIndoorDate is skipped, so the chain stops
                    // here.
                    average = ParserUtils.parser(responseString, HouseConditionCommonBean.class);
                    getIndoorDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CommonUtils.showToast(context, responseString);

            }
        });

    }

    /**
     * Second link of the chain: it stores the house-type options in indoor and starts
     * getFeatureDate. Failures end the chain the same way as in getAverageDate.
     */
    private void getIndoorDate() {
        String tag = "";
        if (type == 0) {
            tag = "17";
        } else if (type == 1) {
            tag = "5";
        } else if (type == 2) {
            tag = "11";
        }
        String url_indoor = InterfaceMethod.getHouseCondition + "/" + mShowclass + "/" + tag;
        HttpUtil.get(url_indoor, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e(responseString);
                try {
                    indoor = ParserUtils.parser(responseString, HouseConditionCommonBean.class);
                    getFeatureDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CommonUtils.showToast(context, responseString);

            }
        });
    }

    /**
     * Last link of the chain: it stores the feature options and builds the menus. A failure here
     * leaves buttons 1 to 3 without popups.
     */
    private void getFeatureDate() {
        String tag = "";
        if (type == 0) {
            tag = "3";
        } else if (type == 1) {
            tag = "9";
        } else if (type == 2) {
            tag = "16";
        }
        String url_feature = InterfaceMethod.getHouseCondition + "/" + mShowclass + "/" + tag;
        HttpUtil.get(url_feature, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e(responseString);
                try {
                    features = ParserUtils.parser(responseString, HouseConditionCommonBean.class);
                    // The menus are built only here, also when there are no feature options: the
                    // filter menu then has no chips.
                    if(features!=null){
                        setupPopupMenu();
                        drawCheckBoxView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CommonUtils.showToast(context, responseString);

            }
        });
    }



    /**
     * Adds one chip per feature option to mFlowLayout, which comes from the filter popup that
     * setupPopupMenu has just inflated. If that popup failed to build, mFlowLayout is null and the
     * resulting exception is caught and printed by getFeatureDate.
     */
    private void drawCheckBoxView() {
        if (checkBoxList != null && !checkBoxList.isEmpty()) {
            checkBoxList.clear();
        }
        List<String> placesString = new ArrayList<>();

        for(int i =0;i<features.getValueList().size();i++){
            placesString.add(features.getValueList().get(i).getOptionName());
        }
        for (final String placeM : placesString) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The margins and padding are raw pixels, while the height is converted from 30dp.
            lp.setMargins(10, 10, 10, 10);
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setHeight(UIUtil.dip2px(context, 30));
            checkBox.setPadding(10, 5, 10, 5);
            checkBox.setText(placeM);
            checkBox.setChecked(false);


            checkBox.setTextColor(context.getResources().getColorStateList(R.color.add_customer_intent_selection_btn));
            checkBox.setBackgroundResource(R.drawable.bg_add_customer_intent_selection_button);
            // A transparent button drawable hides the check mark, so the background selector alone
            // shows whether a chip is checked.
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Matches on the label text, so every option with the same name is added or
                    // removed together. Example: checking a chip labelled "X" adds each option
                    // named "X" to tagList and its id to tagsIds. Unchecking removes them again
                    // but keeps the chip in checkBoxList.
                    if (checkBox.isChecked()) {
                        checkBoxList.add(checkBox);
                        String ss = checkBox.getText().toString();
                        checkedString = checkedString == null ? ss : checkedString + ss;
                        for(int i = 0;i<features.getValueList().size();i++){
                            if(ss.equals(features.getValueList().get(i).getOptionName())){
                                tagsIds.add(features.getValueList().get(i).getId()+"");
                                tagList.add(features.getValueList().get(i));
                            }
                        }
                    } else {
                        String sss = checkBox.getText().toString();
                        checkedString = checkedString.replace(sss, "");
                        for(int i = 0;i<features.getValueList().size();i++){
                            if(sss.equals(features.getValueList().get(i).getOptionName())){
                                tagsIds.remove(features.getValueList().get(i).getId()+"");
                                tagList.remove(features.getValueList().get(i));
                            }
                        }

                    }
                }
            });
            mFlowLayout.addView(checkBox, lp);
        }
    }


    /**
     * The helper implements PopMenuConfirmListener itself, but every choice is sent to mListener,
     * so these methods are never reached from within this class and do nothing.
     */
    @Override
    public void onAreaMenuConfirm(Integer areaID, Integer districtID) {
    }

    @Override
    public void onPriceConfirm(String minPrice, String maxPrice) {

    }

    @Override
    public void onHouseTypeConfirm(String type) {

    }

    @Override
    public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {

    }

    @Override
    public void onDistanceConfirm(Double latitude, Double longitude, int distance) {

    }
}
