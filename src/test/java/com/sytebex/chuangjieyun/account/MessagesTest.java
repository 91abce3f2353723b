/*
 * Drives the merchant message screens end to end under Robolectric against the test server held by
 * the base class. Each test logs in, taps through to a screen and polls what its lists show. The
 * customer service test checks that tapping the listed contact starts nothing until a package with
 * the expected name is in the shadow package manager. The message centre tests find each tab's
 * fragment view through the fragment manager and read or count its RecyclerView. pull calls a
 * fragment's refresh or load-more listener directly and then settles requests, so counts can be
 * asserted straight after.
 */
package com.sytebex.chuangjieyun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.MessageCenterActivity;
import com.sytebex.chuangjieyun.ui.activity.merchant.ServiceActivity;
import com.sytebex.chuangjieyun.ui.fragment.merchant.message.AwardFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.message.NoticeFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.message.WithdrawDepositFragment;
import com.sytebex.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessagesTest extends AccountTest {

    @Test
    public void customerServiceListsTheQqAndOpensAChatWhereQqIsInstalled() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tap(main.findViewById(R.id.tv_mine));
        tap(main.findViewById(R.id.rl_service));
        ServiceActivity service = next(main, ServiceActivity.class);
        RecyclerView rv = service.findViewById(R.id.rv);
        // Polls until the adapter has bound exactly one row, so texts reads a complete list rather
        // than an empty one.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("客服QQ: | 800012345", texts(rv));

        // With no matching package installed, the tap must start no activity at all.
        tap(rv.getChildAt(0).findViewById(R.id.rl));
        // Checked on the application shadow, which records activities started from any context.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // The same tap, once the package exists, starts a VIEW intent whose uin is the number
        // shown in the row.
        tap(rv.getChildAt(0).findViewById(R.id.rl));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
    }

    /**
     * Returns the view of the first fragment of the given class that has one, or null while no
     * such view exists yet; callers poll on it.
     */
    private static View tabView(MessageCenterActivity centre, Class<? extends Fragment> tab) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static String shown(MessageCenterActivity centre, Class<? extends Fragment> tab) {
        View view = tabView(centre, tab);
        // A tab without a view reads as empty text, so the contains checks inside waitFor are
        // simply false instead of throwing.
        return view == null ? "" : texts(view.findViewById(R.id.rv));
    }

    @Test
    public void messageCentreListsNoticesAwardsAndWithdrawalsByType() throws Exception {
        MainActivity main = login("13800000002", "123456");
        tap(main.findViewById(R.id.iv_info));
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        // Waits on the second expected title, so the first title is already listed before the
        // order is checked.
        waitFor(() -> shown(centre, NoticeFragment.class).contains("系统升级公告"));
        String notices = shown(centre, NoticeFragment.class);
        // The fee-change notice must come before the upgrade notice, and the profit-share message,
        // which belongs to the awards tab, must not be listed among notices.
        assertTrue(notices, notices.indexOf("费率调整通知") < notices.indexOf("系统升级公告") && !notices.contains("分润到账"));

        // two pulls in a row both reload the notices, and the list comes back to idle after each
        SmartRefreshLayout srl = tabView(centre, NoticeFragment.class).findViewById(R.id.srl);
        // Each pass adds a type "0" message to the server before pulling, so the title can only
        // appear through a reload; waiting for RefreshState.None keeps the second pull from
        // starting while the first is still refreshing.
        for (String title : new String[]{"新版本发布公告", "春节放假公告"}) {
            State.Message notice = new State.Message();
            notice.type = "0";
            notice.title = title;
            notice.createTime = State.now();
            server.state().messages.add(notice);
            srl.autoRefresh();
            waitFor(() -> shown(centre, NoticeFragment.class).contains(title) && srl.getState() == RefreshState.None);
        }

        SlidingTabLayout tabs = centre.findViewById(R.id.stl);
        // Title view 1 leads to the awards tab and 2 to the withdrawals tab, as the fragments
        // waited on show.
        tap(tabs.getTitleView(1));
        waitFor(() -> shown(centre, AwardFragment.class).contains("活动返现到账"));
        String awards = shown(centre, AwardFragment.class);
        // Both award titles must be present and no text containing the announcement word, which
        // every notice title here has.
        assertTrue(awards, awards.contains("激活奖励到账") && awards.contains("分润到账") && !awards.contains("公告"));

        tap(tabs.getTitleView(2));
        waitFor(() -> shown(centre, WithdrawDepositFragment.class).contains("提现成功"));
    }

    /** Pulls a message tab's list up for its next page, or down to reload it, and lets the replies land. */
    private static void pull(MessageCenterActivity centre, Class<? extends Fragment> tab, boolean up) throws Exception {
        // Every fragment of the class gets the call, not just the first.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (!tab.isInstance(f)) continue;
            SmartRefreshLayout srl = f.getView().findViewById(R.id.srl);
            if (up) ((OnRefreshLoadMoreListener) f).onLoadMore(srl);
            else ((OnRefreshLoadMoreListener) f).onRefresh(srl);
        }
        // Settling after the calls lets the replies reach the adapters before the caller counts.
        settleRequests();
    }

    private static int count(MessageCenterActivity centre, Class<? extends Fragment> tab) {
        // Uses the adapter's item count, not the child count, so rows outside the laid-out area
        // are counted too.
        return ((RecyclerView) tabView(centre, tab).findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void noticesAndWithdrawalsLoadARefusedOrFailedPageOnTheNextPull() throws Exception {
        // 9 notices and 10 withdrawal notes more make 11 of each
        for (int i = 0; i < 19; i++) {
            State.Message m = new State.Message();
            // The first 9 messages are notices (type "0"); the other 10 are withdrawal notes (type
            // "3").
            m.type = i < 9 ? "0" : "3";
            m.title = (i < 9 ? "公告" : "提现成功") + i;
            m.content = m.title;
            m.createTime = State.now();
            server.state().messages.add(m);
        }
        MainActivity main = login("13800000002", "123456");
        tap(main.findViewById(R.id.iv_info));
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        // Ten rows form the first page; with 11 notices on the server, the 11th needs a load-more.
        waitFor(() -> tabView(centre, NoticeFragment.class) != null && count(centre, NoticeFragment.class) == 10);
        // First pull is refused and leaves 10 rows; the second pull must still ask for page two
        // and reach 11.
        server.refuseNext(ApiConfig.messageListByTypeUrl);
        pull(centre, NoticeFragment.class, true);
        pull(centre, NoticeFragment.class, true);
        assertEquals(11, count(centre, NoticeFragment.class));
        // Pulling down reloads only the first page, so the count drops back to 10.
        pull(centre, NoticeFragment.class, false);
        assertEquals(10, count(centre, NoticeFragment.class));
        // Same check with a failed reply instead of a refused one: the first pull adds nothing,
        // the second brings the 11th row.
        server.failNext(ApiConfig.messageListByTypeUrl);
        pull(centre, NoticeFragment.class, true);
        pull(centre, NoticeFragment.class, true);
        assertEquals(11, count(centre, NoticeFragment.class));

        tap(((SlidingTabLayout) centre.findViewById(R.id.stl)).getTitleView(2));
        waitFor(() -> tabView(centre, WithdrawDepositFragment.class) != null && count(centre, WithdrawDepositFragment.class) == 10);
        // The withdrawals tab must recover from a failed page the same way: 10 rows, a failed
        // pull, then 11.
        server.failNext(ApiConfig.messageListByTypeUrl);
        pull(centre, WithdrawDepositFragment.class, true);
        pull(centre, WithdrawDepositFragment.class, true);
        assertEquals(11, count(centre, WithdrawDepositFragment.class));
    }
}
