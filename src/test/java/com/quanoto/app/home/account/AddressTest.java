/*
 * Drives the address-management screens end to end against the in-process backend. First the list
 * must show the seeded address. Then the add form is made to reject a blank name, a short phone
 * and a missing area, a three-level area picker fills the region, and the save returns to the
 * list. Next the second item is made default, the first is edited and then deleted, and each
 * change is checked both on screen and in the backend's addresses store. The helpers find a
 * clickable row by its text, build a list item through the adapter, and look up a stored address
 * by consignee name.
 */
package com.quanoto.app.home.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.mine.activity.EditeAddressActivity;
import com.quanoto.app.home.mine.activity.ManagerAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Addresses are listed, added (with the form's checks), set default, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AddressTest {

    @Test
    public void listAddSetDefaultEditDelete() throws Exception {
        BackendServer s = backend();
        Accounts.login(s, Accounts.PHONE);
        // The controller is kept rather than only the activity so the list can be paused and
        // resumed once the add screen has finished; only after that is the new address expected
        // among its texts.
        ActivityController<ManagerAddressActivity> c = Robolectric.buildActivity(ManagerAddressActivity.class, new Intent()).setup();
        ManagerAddressActivity manager = c.get();
        waitFor(() -> texts(manager).contains("北京市北京市朝阳区建国路88号"));

        tap(manager, "新增地址");
        EditeAddressActivity add = next(manager);
        reachable(add, R.id.add_address_title_view, R.id.customer_name_editText, R.id.customer_phone_editText, R.id.areaLinearLayout,
                R.id.customer_detailAddress_editText, R.id.sb_set_defAddress, R.id.saveNewAddres_Button);
        // Each save of an incomplete form must show one toast, and the checks come in the order
        // name, phone, area. So each field is filled just enough to reach the next message.
        tap(add, "保存");
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.customer_name_editText)).setText("张伟");
        ((EditText) add.findViewById(R.id.customer_phone_editText)).setText("1390000");
        tap(add, "保存");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.customer_phone_editText)).setText("13900001111");
        tap(add, "保存");
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.areaLinearLayout).performClick();
        // The area picker is a popup window. Its list view is looked up once and reused for all
        // three levels, because the loop below waits on this same view's children changing.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_address_address);
        String[] places = {"上海市", "上海市", "浦东新区"};
        // rows[i] is the child count the list must show before places[i] is clicked: 2 rows on the
        // first level, 1 on each of the next two. Waiting on both the count and the text keeps a
        // click from landing on a row left over from the previous level.
        int[] rows = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            String place = places[i];
            int count = rows[i];
            // count and place are copied into effectively final locals because the lambda cannot
            // capture the changing loop variable i.
            waitFor(() -> ((ViewGroup) popup).getChildCount() == count && row(popup, place) != null);
            row(popup, place).performClick();
        }
        waitFor(() -> "上海市上海市浦东新区".equals(((TextView) add.findViewById(R.id.customer_general_address_editText)).getText().toString()));
        ((EditText) add.findViewById(R.id.customer_detailAddress_editText)).setText("世纪大道1号");
        tap(add, "保存");
        waitFor(add::isFinishing);
        c.pause().resume();
        waitFor(() -> texts(manager).contains("上海市上海市浦东新区世纪大道1号"));

        // item() builds a fresh row view from the adapter, so the click relies on the listener the
        // adapter attached to that view. Afterwards the new address must hold type 1 and the one
        // added first type 2.
        item(manager, 1).findViewById(R.id.defaltRadioButton).performClick();
        waitFor(() -> address(s, "张伟").getIntValue("type") == 1);
        assertEquals(2, address(s, "王小明").getIntValue("type"));

        item(manager, 0).findViewById(R.id.addressEditeTextViw).performClick();
        EditeAddressActivity edit = next(manager);
        assertTrue(texts(edit).contains("编辑地址"));
        ((EditText) edit.findViewById(R.id.customer_detailAddress_editText)).setText("建国路99号");
        tap(edit, "保存");
        waitFor(edit::isFinishing);
        // The edit changed only the detail field, so an unchanged locationInfo shows the form
        // arrived filled with the stored area.
        assertEquals("北京市北京市朝阳区", address(s, "王小明").getString("locationInfo"));
        assertEquals("建国路99号", address(s, "王小明").getString("detailInfo"));

        item(manager, 0).findViewById(R.id.addressDelectTextView).performClick();
        // Deletion is checked twice: first that the store no longer holds the entry, then that the
        // list no longer shows it.
        waitFor(() -> address(s, "王小明") == null);
        waitFor(() -> !texts(manager).contains("王小明"));
    }

    /** The clickable row that shows the text (the item around the text). */
    static View row(View root, String text) {
        // Only a TextView whose whole text equals text matches. From it the search climbs parents
        // until one has a click listener; if none has, the topmost View reached is returned
        // anyway.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched depth-first in layout order, so the first match wins; null means
        // no view in the tree shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = row(((ViewGroup) root).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View item(ManagerAddressActivity manager, int position) {
        // Position 0 is the seeded address and position 1 the one added above, which is what the
        // default, edit and delete steps rely on.
        android.widget.ListView list = (android.widget.ListView) manager.findViewById(R.id.address_type_listView);
        return list.getAdapter().getView(position, null, list);
    }

    static JSONObject address(BackendServer s, String name) {
        // A linear scan of the store's addresses array returns the first entry whose consigneeName
        // equals name. It returns null when none matches, which the delete step waits for.
        for (Object o : (JSONArray) s.store.get("addresses")) {
            if (name.equals(((JSONObject) o).getString("consigneeName"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
