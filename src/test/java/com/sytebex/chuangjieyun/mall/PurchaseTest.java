/*
 * Robolectric tests of the purchase screen and the order form it leads to, run against the test
 * server's three seeded products. openPurchase logs in and opens the purchase screen, and type
 * writes a quantity into one row's field. pickAndOpenForm picks two of the second product and
 * submits, which reaches the form. The form tests read validation messages either from toasts or,
 * through tip, from the latest popup window. They pick a region by using findList and tap on the
 * columns of the region dialog.
 */
package com.sytebex.chuangjieyun.mall;

import com.sytebex.chuangjieyun.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ApplyActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.BusinessHandActivity;
import com.sytebex.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Business policy and purchase: products with quantities and total, submit to the order form. */
@Config(qualifiers = "h900dp")
public class PurchaseTest extends AppTest {

    /**
     * Opened directly with an Intent from the main activity rather than by a tap; it then waits
     * until all three product rows are laid out.
     */
    static BusinessHandActivity openPurchase() throws Exception {
        MainActivity main = login("13800000002", "123456");
        BusinessHandActivity shop = Robolectric.buildActivity(BusinessHandActivity.class,
                new Intent(main, BusinessHandActivity.class)).setup().get();
        RecyclerView rv = shop.findViewById(R.id.rv);
        idleUntil(() -> rv.getChildCount() == 3);
        return shop;
    }

    /**
     * Looks the row up by adapter position, so the row must be bound; openPurchase has already
     * waited for all three.
     */
    static void type(BusinessHandActivity shop, int row, String quantity) {
        RecyclerView rv = shop.findViewById(R.id.rv);
        ((EditText) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_number)).setText(quantity);
    }

    @Test
    public void pickProductsAndSubmit() throws Exception {
        BusinessHandActivity shop = openPurchase();
        String shown = texts(shop.findViewById(R.id.rv));
        assertTrue(shown, shown.contains("星河电签POS") && shown.contains("¥99.00") && shown.contains("激活返现150元"));
        // Quantities 2 and 3 on rows 0 and 2 give the count of 5, while row 1 stays empty.
        type(shop, 0, "2");
        type(shop, 2, "3");
        assertEquals("¥375.00", ((TextView) shop.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("5", ((TextView) shop.findViewById(R.id.tv_count)).getText().toString());
        shop.findViewById(R.id.tv_submit).performClick();
        // Only products with a quantity reach the form, so row 1's product is missing from its
        // list, while the total carries over unchanged.
        ApplyActivity apply = next(shop, ApplyActivity.class);
        assertEquals("¥375.00", ((TextView) apply.findViewById(R.id.tv_sum_price)).getText().toString());
        String items = texts(apply.findViewById(R.id.rv));
        assertTrue(items, items.contains("星河电签POS") && items.contains("星河扫码盒") && !items.contains("智能大POS"));
    }

    @Test
    public void productsPageOnAndAPullStartsAgain() throws Exception {
        // Nine more products, ids 4 to 12, on top of the three seeded ones make twelve: a first
        // page of ten and a second page of two.
        for (int id = 4; id <= 12; id++) {
            State.Product p = new State.Product();
            p.id = id;
            p.name = "测试机具" + id;
            server.state().products.add(p);
        }
        login("13800000002", "123456");
        // Built without an Intent, unlike in openPurchase.
        BusinessHandActivity shop = Robolectric.buildActivity(BusinessHandActivity.class).setup().get();
        RecyclerView rv = shop.findViewById(R.id.rv);
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        // The activity's own load-more and refresh handlers are called directly with its refresh
        // layout.
        shop.onLoadMore(shop.findViewById(R.id.sRefreshLayout));
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        shop.onRefresh(shop.findViewById(R.id.sRefreshLayout));
        // A refresh drops the second page and reloads only the first ten products.
        idleUntil(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void nothingPickedIsRefused() throws Exception {
        BusinessHandActivity shop = openPurchase();
        type(shop, 1, "2");
        // Clearing the field after typing must leave nothing picked, so an empty quantity counts
        // as none.
        type(shop, 1, "");
        shop.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选购商品", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks two of the second product and submits. The wait on the region field covers the arrival
     * of the form's saved address, since callers read the name and region right after.
     */
    static ApplyActivity pickAndOpenForm(BusinessHandActivity shop) throws Exception {
        type(shop, 1, "2");
        shop.findViewById(R.id.tv_submit).performClick();
        ApplyActivity apply = next(shop, ApplyActivity.class);
        idleUntil(() -> ((TextView) apply.findViewById(R.id.tv_city)).length() > 0);
        return apply;
    }

    @Test
    public void orderFormPicksRegionAndPlacesTheOrder() throws Exception {
        BusinessHandActivity shop = openPurchase();
        ApplyActivity apply = pickAndOpenForm(shop);
        assertEquals("李娜", ((EditText) apply.findViewById(R.id.et_name)).getText().toString());
        assertEquals("广东省-广州市-天河区", ((TextView) apply.findViewById(R.id.tv_city)).getText().toString());
        apply.findViewById(R.id.tv_city).performClick();
        // The region picker is an AlertDialog holding three ListViews side by side, for province,
        // city and district.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView[] lists = new ListView[3];
        // findList returns the first ListView it finds, the province column, and that column's
        // parent holds all three columns.
        ViewGroup columns = (ViewGroup) ((ListView) findList(picker.getWindow().getDecorView())).getParent();
        for (int i = 0; i < 3; i++) lists[i] = (ListView) columns.getChildAt(i);
        // Position 1 in the city column and position 2 in the district column change the region
        // from 广州市-天河区 to 深圳市-南山区, while the province stays the same.
        tap(lists[1], 1);
        tap(lists[2], 2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's dismissal and the field update run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省-深圳市-南山区", ((TextView) apply.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_address)).setText("科技园路8号");
        apply.findViewById(R.id.tv_submit).performClick();
        // The form finishes itself once the order is placed.
        idleUntil(apply::isFinishing);
        assertEquals("提交申请成功！", ShadowToast.getTextOfLatestToast());
        // the purchase screen starts over, and the saved address is the one just used
        assertEquals("0", ((TextView) shop.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("¥0.00", ((TextView) shop.findViewById(R.id.tv_money)).getText().toString());
        // Waiting for row text makes sure the product list has reloaded before its fields are
        // read.
        idleUntil(() -> texts(shop.findViewById(R.id.rv)).length() > 0);
        RecyclerView rv = shop.findViewById(R.id.rv);
        // The product just ordered must come back with an empty quantity, not the 2 that was
        // typed.
        assertEquals("", ((EditText) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_number)).getText().toString());
        // Reopening the form checks that it is prefilled with the region and street just
        // submitted.
        ApplyActivity again = pickAndOpenForm(shop);
        assertEquals("广东省-深圳市-南山区", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("科技园路8号", ((EditText) again.findViewById(R.id.et_address)).getText().toString());
    }

    @Test
    public void orderFormRefusesMissingFields() throws Exception {
        ApplyActivity apply = pickAndOpenForm(openPurchase());
        ((EditText) apply.findViewById(R.id.et_name)).setText("");
        apply.findViewById(R.id.tv_submit).performClick();
        // A missing name is reported through a popup, not a toast, which is why tip reads it.
        assertEquals("请输入收件人姓名", tip());
        ((EditText) apply.findViewById(R.id.et_name)).setText("李娜");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1380000");
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.tv_submit).performClick();
        // Seven digits is too short to pass as a mobile number.
        assertEquals("手机号码格式不正确", tip());
    }

    /**
     * Assumes the popup's content view is itself the TextView that holds the message.
     */
    static String tip() {
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) tip.getContentView()).getText().toString();
    }

    /**
     * Searches depth-first in child order and returns null when the tree has no ListView.
     */
    static View findList(View v) {
        if (v instanceof ListView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(ListView list, int position) {
        // Builds a fresh item view from the adapter and clicks it, passing the position as both
        // the position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
