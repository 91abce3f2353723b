// Stand-in for the app's backend server: the wallets (profit-share and cash-back records and
// balances) and the monthly rankings of an agent's direct agents.
package com.sytebex.server;

import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.server.State.Account;
import com.sytebex.server.StubServer.ApiError;
import com.sytebex.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.sytebex.server.AgentApi.orEmpty;
import static com.sytebex.server.StubServer.m;
import static com.sytebex.server.StubServer.page;

class WalletApi {

    interface Figure {
        double of(State s, Account a, String month);
    }

    static void register(StubServer s) {
        s.on(ApiConfig.getSplitAmountUrl, false, r -> {
            Account a = r.acct("merchantNo");
            return m("sumAmountMonth", String.valueOf(r.s.tradeVolume(r.s.terminalsUnder(a), null, State.thisMonth())));
        });
        s.on(ApiConfig.splitListUrl, false, WalletApi::splits);
        s.on(ApiConfig.cashbackListUrl, false, WalletApi::cashbacks);
        s.on(ApiConfig.splitUrl, false, r -> rank(r, "sumSplitMonth", (st, a, month) -> st.sumSplits(a, month)));
        s.on(ApiConfig.tradeListUrl, false, r -> rank(r, "sumAmountMonth", (st, a, month) -> st.tradeVolume(st.terminalsUnder(a), null, month)));
        s.on(ApiConfig.posCountUrl, false, r -> rank(r, "activateTerminalNumMon", (st, a, month) ->
                st.terminalsUnder(a).stream().filter(t -> orEmpty(t.activateTime).startsWith(month)).count()));
    }

    static Object splits(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        List<State.Split> list = new ArrayList<>();
        for (State.Split s : r.s.splits) if (s.agentNo.equals(a.merchantNo)) list.add(s);
        list.sort(Comparator.comparing((State.Split s) -> s.createTime).reversed());
        Map<String, Object> page = page(r, list);
        page.put("sumAmount", r.s.sumSplits(a, ""));
        page.put("balance", AccountApi.splitBalance(r.s, a));
        return page;
    }

    static Object cashbacks(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        List<State.Cashback> list = new ArrayList<>();
        for (State.Cashback c : r.s.cashbacks) if (c.agentNo.equals(a.merchantNo)) list.add(c);
        list.sort(Comparator.comparing((State.Cashback c) -> c.createTime).reversed());
        Map<String, Object> page = page(r, list);
        page.put("sumAmount", r.s.sumCashbacks(a, ""));
        page.put("balance", AccountApi.cashbackBalance(r.s, a));
        return page;
    }

    /** The caller's direct agents ranked by one monthly figure, largest first. */
    static Object rank(Req r, String key, Figure figure) throws ApiError {
        Account a = r.acct("parentNo");
        String date = r.need("tranDate", "月份");
        if (!date.matches("\\d{4}-\\d{2}.*")) throw new ApiError("月份格式不正确");
        String month = date.substring(0, 7);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account c : r.s.children(a)) {
            double v = figure.of(r.s, c, month);
            rows.add(m("agentNo", c.merchantNo, "agentName", c.name(), "avatar", orEmpty(c.avatar),
                    key, key.equals("activateTerminalNumMon") ? String.valueOf((long) v) : String.valueOf(State.round2(v))));
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> Double.parseDouble((String) x.get(key))).reversed());
        return page(r, rows);
    }
}
