/*
 * Checks the address book screens through the app's own UI against the test's backend, with the
 * user logged in first. Addresses are seeded and read back straight through OkHttpUtil, while
 * everything under test is done by clicks: opening the list from the mine tab, toggling manage
 * mode, filling and saving the add form, setting a default, editing, deleting, and returning a
 * chosen address to a web page. openMineTab sets the shared `home` field, and openAddressBook and
 * the web-page test read it after that call. Each check that follows an asynchronous answer goes
 * through waitFor, so the main looper runs until the screen shows the new state.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.HomeActivity;
import com.base.dto.bean.ReceiveAddressBean;
import com.base.dto.request.AddReceiveAddressRequest;
import com.base.dto.request.ReceiveAddressListRequest;
import com.base.dto.response.ReceiveAddressListResponse;
import com.fenledor.act.AddAddressActvitiy;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.activities.WebViewActivity;
import com.net.CacheManager;
import com.network.OkHttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 10: the address book (ReceiveAddressActivity, AddAddressActvitiy), from the mine tab. */
public class AddressTest extends AppTest {

    /**
     * Null until openMineTab builds the activity, so any helper or test that reads it must call
     * openMineTab first.
     */
    private HomeActivity home;

    /** HomeActivity's mine tab, once the page links are in. */
    private void openMineTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb4).performClick();
        // The wait needs both the address entry in the mine tab's layout and an H5 URL response
        // cached in CacheManager before the test's next click on the tab.
        waitFor(() -> home.findViewById(R.id.ll_address) != null && CacheManager.me().getH5UrlResponse() != null);
    }

    /** Mine tab, 收货地址: the address book as HomeTabDFragment starts it, once its list is loaded. */
    private ReceiveAddressActivity openAddressBook(int rows) {
        openMineTab();
        home.findViewById(R.id.ll_address).performClick();
        ReceiveAddressActivity book = open(home, ReceiveAddressActivity.class);
        // A list with no rows has zero children even before its answer arrives, so an expected
        // count of zero also needs the empty view shown; otherwise the wait would end before
        // loading.
        waitFor(() -> list(book).getChildCount() == rows && (rows > 0 || book.findViewById(R.id.ll_empty).isShown()));
        return book;
    }

    private static RecyclerView list(Activity book) {
        // getChildCount and getChildAt count the row views laid out in the RecyclerView, not the
        // adapter's items.
        return book.findViewById(R.id.rv_address);
    }

    private static View row(Activity book, int position) {
        return list(book).getChildAt(position);
    }

    /**
     * Adds one address for the logged-in user with a fixed mobile, province, city and detail; only
     * the district code and the default flag ("1" or "0") vary. call fails the test if the backend
     * refuses.
     */
    private void seed(String name, String dist, String isDefault) {
        AddReceiveAddressRequest request = new AddReceiveAddressRequest();
        request.addrName = name;
        request.addrMobile = "13900000000";
        request.addrProv = "110000";
        request.addrCity = "110100";
        request.addrDist = dist;
        request.addrDetail = "长安街1号";
        request.isDefault = isDefault;
        call(callback -> OkHttpUtil.addReceiveAddress(RuntimeEnvironment.getApplication(), request, callback));
    }

    private List<ReceiveAddressBean> held() {
        // The backend's current list, in the order it returns it, for checks on what was stored
        // rather than what is drawn.
        return call(callback -> OkHttpUtil.receiveAddressList(RuntimeEnvironment.getApplication(), new ReceiveAddressListRequest(), callback))
                .getSuccessData(ReceiveAddressListResponse.class).ecCustAddrs;
    }

    private static void save(Activity form, String toast) {
        form.findViewById(R.id.tv_save).performClick();
        // Compares against the latest toast the app has shown, which is the validation message the
        // save tap produced.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsTheAddressesAndManageShowsEditAndDelete() {
        login("13800000101");
        seed("张三", "110101", "0");
        seed("李四", "110105", "1");
        ReceiveAddressActivity book = openAddressBook(2);
        assertEquals("张三", text(row(book, 0), R.id.tv_receive_name));
        assertEquals("13900000000", text(row(book, 0), R.id.tv_receive_phone));
        // The address line joins the area names for the seeded codes 110000/110100/110101 with the
        // detail text.
        assertEquals("北京市北京市东城区长安街1号", text(row(book, 0), R.id.tv_address));
        assertFalse(row(book, 0).findViewById(R.id.tv_status_text).isShown());
        // Only 李四 was seeded with isDefault "1", so only row 1 shows the default mark.
        assertTrue(row(book, 1).findViewById(R.id.tv_status_text).isShown());
        // The per-row operation bar stays hidden until manage mode is on.
        assertFalse(row(book, 0).findViewById(R.id.ll_opertion).isShown());

        // The header's confirm view toggles manage mode, and its label switches between 完成 and 管理
        // with it.
        TextView manage = book.findViewById(R.id.vheaderconfirm);
        manage.performClick();
        // The rows are rebound on the main looper after the click, so the bar is awaited rather
        // than checked at once.
        waitFor(() -> row(book, 0).findViewById(R.id.ll_opertion).isShown());
        assertEquals("完成", manage.getText().toString());
        manage.performClick();
        // Turning the mode off hides the bar on every row; row 1 is checked here after row 0 was
        // checked going in.
        waitFor(() -> !row(book, 1).findViewById(R.id.ll_opertion).isShown());
        assertEquals("管理", manage.getText().toString());
    }

    @Test
    public void addRefusesEachMissingFieldThenSavesThePickedAreaAndTheListRefreshes() {
        login("13800000102");
        ReceiveAddressActivity book = openAddressBook(0);
        book.findViewById(R.id.ll_add_address).performClick();
        AddAddressActvitiy form = open(book, AddAddressActvitiy.class);

        // The checks run in a fixed order (name, phone format, area, detail), and each save stops
        // at the first one that fails. "1390000" has seven digits, so it gets the format message,
        // not the name one.
        save(form, "请输入收货人姓名");
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1390000");
        save(form, "请输入正确格式手机号");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000005");
        save(form, "请选择省市区");

        // the picker: 河南省, 郑州市, its fourth district, confirmed
        form.findViewById(R.id.tv_province).performClick();
        // The area picker is an AlertDialog whose view holds three ListViews side by side:
        // province, city and district.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup columns = (ViewGroup) shadowOf(picker).getView();
        // The province column has 31 entries, and position 15 is the one that yields 河南省 in the
        // text checked below.
        assertEquals(31, ((ListView) columns.getChildAt(0)).getCount());
        ((ListView) columns.getChildAt(0)).performItemClick(null, 15, 15);
        ((ListView) columns.getChildAt(1)).performItemClick(null, 0, 0);
        ((ListView) columns.getChildAt(2)).performItemClick(null, 3, 3);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The area field updates only after the positive button is handled, so the joined names
        // are awaited.
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.tv_province).equals("河南省郑州市金水区"));
        save(form, "请输入详细地址");

        ((EditText) form.findViewById(R.id.et_address)).setText("花园路66号");
        // With every field valid, the save finishes the form, and the book is expected to reload
        // its list on its own.
        form.findViewById(R.id.tv_save).performClick();
        waitFor(form::isFinishing);
        waitFor(() -> list(book).getChildCount() == 1);
        assertEquals("河南省郑州市金水区花园路66号", text(row(book, 0), R.id.tv_address));
        ReceiveAddressBean saved = held().get(0);
        // The backend receives codes rather than names, so this checks that the picked names map
        // back to 410000/410100/410105.
        assertEquals("410000/410100/410105", saved.addrProv + "/" + saved.addrCity + "/" + saved.addrDist);
    }

    @Test
    public void editChangesAnAddressSetDefaultMovesItAndDeleteAsksFirst() {
        login("13800000103");
        // Here the first address is the default, the reverse of the first test.
        seed("张三", "110101", "1");
        seed("李四", "110105", "0");
        ReceiveAddressActivity book = openAddressBook(2);
        book.findViewById(R.id.vheaderconfirm).performClick();

        // ll_select in row 1's operation bar makes that address the default; manage mode was
        // switched on just above so the bar is shown.
        row(book, 1).findViewById(R.id.ll_select).performClick();
        waitFor(() -> row(book, 1).findViewById(R.id.tv_status_text).isShown());
        assertFalse(row(book, 0).findViewById(R.id.tv_status_text).isShown());
        // The backend's list is in the same order as the rows, so the flags "0/1" confirm that the
        // default moved on the server as well as on screen.
        assertEquals("0/1", held().get(0).isDefault + "/" + held().get(1).isDefault);

        row(book, 0).findViewById(R.id.ll_edit).performClick();
        AddAddressActvitiy form = open(book, AddAddressActvitiy.class);
        // The edit form opens filled in; its area field shows the names for the stored codes.
        assertEquals("北京市北京市东城区", text(form.getWindow().getDecorView(), R.id.tv_province));
        ((EditText) form.findViewById(R.id.et_name)).setText("张三丰");
        form.findViewById(R.id.tv_save).performClick();
        // Both conditions are needed because the list is rebuilt after the save, and a count of 2
        // alone would also hold for the old rows.
        waitFor(() -> list(book).getChildCount() == 2 && text(row(book, 0), R.id.tv_receive_name).equals("张三丰"));
        assertEquals("张三丰", held().get(0).addrName);

        // The reload after the edit leaves manage mode off, so this click turns it on again, and
        // the bar is awaited before delete is tapped.
        book.findViewById(R.id.vheaderconfirm).performClick();
        waitFor(() -> row(book, 0).findViewById(R.id.ll_opertion).isShown());
        row(book, 0).findViewById(R.id.tv_delete).performClick();
        // The delete confirmation is a PopupWindow, not a dialog, so it is read from the
        // application shadow's latest popup.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("删除该地址？", text(ask.getContentView(), R.id.tv_title));
        ask.getContentView().findViewById(R.id.tv_ok).performClick();
        // Nothing is removed until tv_ok is tapped; the list then reloads with one row.
        waitFor(() -> list(book).getChildCount() == 1);
        assertEquals("李四", text(row(book, 0), R.id.tv_receive_name));
        assertEquals(1, held().size());
    }

    @Test
    public void webPagesAddressRequestGetsTheChosenAddressId() {
        login("13800000104");
        seed("张三", "110101", "1");
        seed("李四", "110105", "0");
        // The id of the second held address, which is the row the test taps later.
        String chosen = held().get(1).id;
        // an order page of the mine tab asks for an address through the JS bridge
        openMineTab();
        home.findViewById(R.id.ll_tab_one).performClick();
        WebViewActivity web = open(home, WebViewActivity.class);
        // getAdress is called directly, as the page's JS bridge would call it.
        web.getAdress("null");
        ShadowActivity.IntentForResult request = shadowOf(web).getNextStartedActivityForResult();
        // The "webaddress" type puts the book into pick mode, where tapping a row returns that
        // address instead of opening it.
        assertEquals("webaddress", request.intent.getStringExtra("type"));
        // Built from the for-result request's intent, so the book gets the same extras the web
        // screen sent.
        ReceiveAddressActivity book = Robolectric.buildActivity(ReceiveAddressActivity.class, request.intent).setup().get();
        waitFor(() -> list(book).getChildCount() == 2);

        row(book, 1).findViewById(R.id.ll_root).performClick();
        assertTrue(book.isFinishing());
        // A row tap in pick mode finishes the book with RESULT_OK and the address id in the "data"
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        Intent result = shadowOf(book).getResultIntent();
        assertEquals(chosen, result.getStringExtra("data"));
        // Feeding that result back to the web screen makes it pass the id to the page by loading a
        // javascript: URL.
        shadowOf(web).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("javascript:getFromAndroid(\"" + chosen + "\")", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
