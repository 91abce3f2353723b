/*
 * Exercises the agent management screens of an agent account: tabbed agent lists, search leading
 * to agent details, and completing an agent's basic info, rates and cash-back settings in that
 * order. It also checks paging that recovers from failed requests. Tests add agents straight into
 * the shared server state with addAgent, and they keep ActivityController objects where a screen
 * must be resumed later. Photo capture is simulated by granting permissions, registering a camera
 * activity, writing bytes into the file the app created and delivering RESULT_OK.
 */
package com.sytebex.chuangjieyun.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgentDetailsActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.AgentManageActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.BaseInfoActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.CashConfig1Activity;
import com.sytebex.chuangjieyun.ui.activity.merchant.FeeInfoActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.SearchResultActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.sytebex.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AgentManageTest extends AgentsTest {

    /**
     * Logs in as 13800000001 and taps manage on main page 0; the next activity started must be
     * AgentManageActivity.
     */
    static AgentManageActivity openAgentManage() throws Exception {
        MainActivity main = login("13800000001", "123456");
        page(main, 0).findViewById(R.id.tv_manage).performClick();
        return next(main, AgentManageActivity.class);
    }

    @Test
    public void agentTabsListTheirAgentsAndSearchOpensDetails() throws Exception {
        AgentManageActivity screen = openAgentManage();
        View incomplete = tabPage(screen.getWindow().getDecorView(), 0);
        RecyclerView rv0 = incomplete.findViewById(R.id.rv);
        // Tab 0 lists three agents, and only some rows carry the direct label.
        waitFor(() -> rv0.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rv0, "娜娜商贸")).contains("直属"));
        assertFalse(texts(row(rv0, "敏捷支付")).contains("直属"));

        ((SlidingTabLayout) screen.findViewById(R.id.stl)).getTitleView(1).performClick();
        RecyclerView rv1 = tabPage(screen.getWindow().getDecorView(), 1).findViewById(R.id.rv);
        // Tab 1 lists two agents.
        waitFor(() -> rv1.getAdapter().getItemCount() == 2);
        row(rv1, "王强");

        // search in the tab shown
        SearchResultActivity search = (SearchResultActivity) startedFrom(screen.findViewById(R.id.rightImage), SearchResultActivity.class);
        ((EditText) search.findViewById(R.id.et_content)).setText("王");
        RecyclerView found = search.findViewById(R.id.rv);
        // A one-character search narrows the list to a single agent, whose details then show the
        // incomplete status.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, "王强").performClick();
        AgentDetailsActivity details = next(search, AgentDetailsActivity.class);
        waitForText(details, "未完善");
    }

    /**
     * waitFor(() -> true) only runs pending work once. The view's context must be the Activity
     * that started cls.
     */
    static Activity startedFrom(View v, Class<? extends Activity> cls) throws Exception {
        v.performClick();
        waitFor(() -> true);
        return next((Activity) v.getContext(), cls);
    }

    /** Takes a photo for a photo row of BaseInfoActivity with the device's camera. */
    static void takePhoto(BaseInfoActivity screen, int row) throws Exception {
        screen.findViewById(row).performClick();
        waitFor(() -> true);
        // The photo row starts an activity for result, which must be ACTION_IMAGE_CAPTURE.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File newest = null;
        // Takes the most recently modified file in the app's pictures folder, and with >= a
        // later-listed file wins a tie. If listFiles returns null the loop fails with
        // NullPointerException.
        for (File f : screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        // A short fixed byte sequence is written into that file before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(newest)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xff, (byte) 0xd9});
        }
        // The result carries no data intent, so the screen must rely on the file it prepared.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Pauses 300 ms of wall-clock time before the final looper run.
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    public void agentDetailsStepsSavedInOrder() throws Exception {
        // Granting camera and storage permissions up front lets the photo rows start the camera
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering a camera activity means a package-manager lookup for ACTION_IMAGE_CAPTURE
        // finds a handler.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

        AgentManageActivity screen = openAgentManage();
        ((SlidingTabLayout) screen.findViewById(R.id.stl)).getTitleView(1).performClick();
        RecyclerView rv1 = tabPage(screen.getWindow().getDecorView(), 1).findViewById(R.id.rv);
        row(rv1, "王强").performClick();
        // Keeps the details controller so backTo can pause and resume that screen after the rate
        // and cash screens close.
        ActivityController<AgentDetailsActivity> detailsScreen = open(screen, AgentDetailsActivity.class);
        AgentDetailsActivity details = detailsScreen.get();
        waitForText(details, "未完善");
        details.findViewById(R.id.rl_fee_info).performClick();
        // Rates are refused until the basic info has been completed.
        assertEquals("请先完成基本信息", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);

        // basic info
        BaseInfoActivity base = (BaseInfoActivity) startedFrom(details.findViewById(R.id.rl_base_info), BaseInfoActivity.class);
        waitFor(() -> true);
        // the agent type starts as company with the licence sections; the dialog switches it both ways
        TextView type = base.findViewById(R.id.tv_agent_type);
        assertEquals("企业", type.getText().toString());
        // In the type dialog, tv_from_gallery selects the personal type and hides ll_trading,
        // while tv_take_pic selects the company type and shows it again.
        tap(base.findViewById(R.id.rl_agent_type));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_gallery).performClick();
        assertEquals("个人", type.getText().toString());
        assertEquals(View.GONE, base.findViewById(R.id.ll_trading).getVisibility());
        tap(base.findViewById(R.id.rl_agent_type));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        assertEquals("企业", type.getText().toString());
        assertEquals(View.VISIBLE, base.findViewById(R.id.ll_trading).getVisibility());
        base.findViewById(R.id.tv_sumbit).performClick();
        // An empty form stops at the agent name first.
        assertEquals("请输入代理商名称!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        ((EditText) base.findViewById(R.id.et_agent_name)).setText("广州强盛通讯店");
        ((EditText) base.findViewById(R.id.et_card_number)).setText("440104199203034567");
        ((EditText) base.findViewById(R.id.et_phone_number)).setText("13800000004");
        ((EditText) base.findViewById(R.id.et_bank_number)).setText("6228481234567890004");
        ((EditText) base.findViewById(R.id.et_bank_phone_number)).setText("13800000004");
        // The front and back photo rows each get a captured photo before submitting.
        takePhoto(base, R.id.rl_font);
        takePhoto(base, R.id.rl_back);
        base.findViewById(R.id.tv_sumbit).performClick();
        waitFor(base::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        TextView baseState = details.findViewById(R.id.tv_base_info);
        // The basic-info status turns complete without a backTo call, unlike the next two steps.
        waitFor(() -> "已完善".contentEquals(baseState.getText()));

        // rates: the allowed ranges are shown, a rate outside its range is refused
        FeeInfoActivity fee = (FeeInfoActivity) startedFrom(details.findViewById(R.id.rl_fee_info), FeeInfoActivity.class);
        EditText credit = fee.findViewById(R.id.et_xyk);
        // The hint shows the allowed range only after the rate reply arrives, so the dash marks a
        // loaded screen.
        waitFor(() -> String.valueOf(credit.getHint()).contains("-"));
        assertEquals("0.500-0.630", credit.getHint().toString());
        assertEquals("20.00-25.00", ((EditText) fee.findViewById(R.id.et_cxk_max)).getHint().toString());
        // 0.45 is below the credit range 0.500-0.630, so the submit is refused. The other values,
        // such as 22 within 20.00-25.00, fall inside their shown ranges.
        credit.setText("0.45");
        ((EditText) fee.findViewById(R.id.et_cxk)).setText("0.50");
        ((EditText) fee.findViewById(R.id.et_cxk_max)).setText("22");
        ((EditText) fee.findViewById(R.id.et_ysf)).setText("0.35");
        ((EditText) fee.findViewById(R.id.et_sm)).setText("0.32");
        fee.findViewById(R.id.tv_sumbit).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("贷记卡费率须在"));
        // 0.55 lies inside its range, so the submit succeeds and the screen finishes.
        credit.setText("0.55");
        fee.findViewById(R.id.tv_sumbit).performClick();
        waitFor(fee::isFinishing);
        // Pausing and resuming the details screen lets it show the new fee status.
        backTo(detailsScreen);
        TextView feeState = details.findViewById(R.id.tv_fee_info);
        waitFor(() -> "已完善".contentEquals(feeState.getText()));

        // cash-back settings
        CashConfig1Activity cash = (CashConfig1Activity) startedFrom(details.findViewById(R.id.rl_cash_info), CashConfig1Activity.class);
        RecyclerView jh = cash.findViewById(R.id.rv_jh);
        // Three cash-back rows load, and saving them unchanged completes the step.
        waitFor(() -> jh.getAdapter().getItemCount() == 3);
        cash.findViewById(R.id.tv_sumbit).performClick();
        waitFor(cash::isFinishing);
        assertEquals("返现信息保存成功!", ShadowToast.getTextOfLatestToast());
        backTo(detailsScreen);
        TextView cashState = details.findViewById(R.id.tv_cash_info);
        waitFor(() -> "已完善".contentEquals(cashState.getText()));
    }

    /** Adds a new agent of the given type under 13900000001, newer than any other. */
    private void addAgent(String no, String type, String name) {
        // Holds the shared state's monitor while the accounts are scanned and the new one is
        // appended.
        synchronized (server.state()) {
            for (State.Account a : server.state().accounts) {
                if (!"A20002".equals(a.merchantNo)) continue;
                // A Gson round trip gives the new agent its own copy of A20002's serialized
                // fields.
                State.Account agent = new Gson().fromJson(new Gson().toJson(a), State.Account.class);
                agent.id = no;
                agent.merchantNo = no;
                // For no "A21100" this gives "1390" + "21100" + "00" = "13902110000", which is 11
                // digits.
                agent.mobileNo = "1390" + no.substring(1) + "00";
                agent.initType = type;
                agent.realName = name;
                agent.createTime = State.now();
                server.state().accounts.add(agent);
                // Only the first A20002 match is copied; if there is none, nothing is added.
                return;
            }
        }
    }

    @Test
    public void agentListsLoadAFailedPageOnTheNextPullAndReloadOnReturn() throws Exception {
        // Eleven agents, A21100 to A21110, fill the first page of ten in tab 0 and leave one row
        // for page two.
        for (int i = 0; i < 11; i++) addAgent("A2" + (1100 + i), "web-c", "代理" + i);
        MainActivity main = login("13900000001", "123456");
        page(main, 0).findViewById(R.id.tv_manage).performClick();
        ActivityController<AgentManageActivity> screen = open(main, AgentManageActivity.class);
        View decor = screen.get().getWindow().getDecorView();
        RecyclerView rv0 = tabPage(decor, 0).findViewById(R.id.rv);
        waitFor(() -> rv0.getAdapter().getItemCount() == 10);
        ((SlidingTabLayout) screen.get().findViewById(R.id.stl)).getTitleView(1).performClick();
        RecyclerView rv1 = tabPage(decor, 1).findViewById(R.id.rv);
        waitFor(() -> rv1.getAdapter().getItemCount() == 10);
        // in both tabs a failed next page is asked for again by the next pull
        for (int i = 0; i < 2; i++) {
            RecyclerView rv = tabPage(decor, i).findViewById(R.id.rv);
            server.failNext(ApiConfig.getMerListUrl);
            // The first pull-up fails at the server, and the second must ask for the same page
            // again and bring in the eleventh row.
            pull(tab(decor, i), tabPage(decor, i).findViewById(R.id.sRefreshLayout), true);
            settleRequests();
            pull(tab(decor, i), tabPage(decor, i).findViewById(R.id.sRefreshLayout), true);
            waitFor(() -> rv.getAdapter().getItemCount() == 11);
        }

        // coming back to the screen reloads the first page, with an agent added meanwhile
        addAgent("A21200", "web", "新来的代理");
        backTo(screen);
        waitFor(() -> rv0.getAdapter().getItemCount() == 10);
        row(rv0, "新来的代理");
    }

    @Test
    public void agentSearchAsksForAFailedPageAgainAndAFailedRateLoadLetsTheScreenGo() throws Exception {
        // 13900000001's eleven agents, all of one team name
        for (State.Account a : server.state().accounts) {
            // Gives every child of A20001 the same short name, so one search term matches all of
            // them.
            if ("A20001".equals(a.parentNo)) a.merShortName = "林峰团队";
        }
        MainActivity main = login("13900000001", "123456");
        SearchResultActivity.start(main, 0);
        SearchResultActivity search = next(main, SearchResultActivity.class);
        EditText box = search.findViewById(R.id.et_content);
        RecyclerView found = search.findViewById(R.id.rv);
        typeOnWhileTheOlderReplyIsLate(box, ApiConfig.getMerListUrl, "团队", "孙丽");
        // After both texts are typed, exactly one row is expected.
        assertEquals(1, found.getAdapter().getItemCount());
        box.setText("团队");
        // Searching the shared name shows a first page of ten rows.
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        failedNextPageIsAskedForAgain(search, found, ApiConfig.getMerListUrl);

        // FeeInfoActivity.start takes a hand-built DataBean for A20002 marked complete and direct.
        AgentManager.DataBean agent = new AgentManager.DataBean();
        agent.setMerchantNo("A20002");
        agent.setInfo("已完善");
        agent.setImmediate("Y");
        // The fee-info load fails once, and afterwards the latest dialog must not be left showing.
        server.failNext(ApiConfig.getMerFeeInfoUrl);
        FeeInfoActivity.start(main, agent);
        next(main, FeeInfoActivity.class);
        settleRequests();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
