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

import static com.sytebex.server.StubServer.m;
import static com.sytebex.server.StubServer.newestFirst;
import static com.sytebex.server.StubServer.ok;
import static com.sytebex.server.StubServer.orEmpty;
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
        s.on(ApiConfig.dealFormUrl, false, WalletApi::statement);
        s.on(ApiConfig.rankDetailUrl, false, WalletApi::rankDetail);
        s.on(ApiConfig.splitDepositUrl, false, r -> withdraw(r, "SPLIT"));
        s.on(ApiConfig.cashBackDepositUrl, false, r -> withdraw(r, "CASHBACK"));
        s.on(ApiConfig.depositRecordUrl, false, WalletApi::withdrawals);
        s.on(ApiConfig.cashbackListUrl, false, WalletApi::cashbacks);
        s.on(ApiConfig.splitUrl, false, r -> rank(r, "sumSplitMonth", (st, a, month) -> st.sumSplits(a, month)));
        s.on(ApiConfig.tradeListUrl, false, r -> rank(r, "sumAmountMonth", (st, a, month) -> st.tradeVolume(st.terminalsUnder(a), null, month)));
        s.on(ApiConfig.posCountUrl, false, r -> rank(r, "activateTerminalNumMon", (st, a, month) ->
                st.terminalsUnder(a).stream().filter(t -> orEmpty(t.activateTime).startsWith(month)).count()));
    }

    static Object splits(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        return wallet(r, newestFirst(r.s.splits, s -> s.agentNo.equals(a.merchantNo), s -> s.createTime),
                r.s.sumSplits(a, ""), AccountApi.splitBalance(r.s, a));
    }

    static Object cashbacks(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        return wallet(r, newestFirst(r.s.cashbacks, c -> c.agentNo.equals(a.merchantNo), c -> c.createTime),
                r.s.sumCashbacks(a, ""), AccountApi.cashbackBalance(r.s, a));
    }

    /** A page of a wallet's records with the wallet's total and balance. */
    static Map<String, Object> wallet(Req r, List<?> records, double sum, double balance) throws ApiError {
        Map<String, Object> page = page(r, records);
        page.put("sumAmount", sum);
        page.put("balance", balance);
        return page;
    }

    /** The month ("yyyy-MM") of the tranDate sent. */
    static String month(Req r) throws ApiError {
        String date = r.need("tranDate", "月份");
        if (!date.matches("\\d{4}-\\d{2}.*")) throw new ApiError("月份格式不正确");
        return date.substring(0, 7);
    }

    static double volume(State s, Account a, Boolean qr, String period) {
        List<State.Terminal> terms = s.terminalsUnder(a);
        if (qr == null) return s.tradeVolume(terms, null, period);
        if (qr) return s.tradeVolume(terms, "3", period);
        return State.round2(s.tradeVolume(terms, "0", period) + s.tradeVolume(terms, "1", period) + s.tradeVolume(terms, "2", period));
    }

    /** The agent's statement: all-time volume, profit share, cash-back and counts. */
    static Object statement(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        double active = 0, standard = 0;
        for (State.Cashback c : r.s.cashbacks) {
            if (!c.agentNo.equals(a.merchantNo)) continue;
            if ("ACTIVE_AMOUNT".equals(c.cashbackType)) active += c.activeAmount;
            else standard += c.activeAmount;
        }
        List<State.Terminal> terms = r.s.terminalsUnder(a);
        int orders = 0;
        for (State.Order o : r.s.orders) if (o.merNo.equals(a.merchantNo)) orders++;
        return m("agentNo", a.merchantNo, "sumTradingFlow", volume(r.s, a, null, ""), "posTradingFlow", volume(r.s, a, false, ""),
                "qrTradingFlow", volume(r.s, a, true, ""), "sumProfitAmount", r.s.sumSplits(a, ""), "posProfitAmount", r.s.sumSplits(a, "", false),
                "qrProfitAmount", r.s.sumSplits(a, "", true), "sumCashBackAmount", State.round2(active + standard),
                "activeCashBackAmount", State.round2(active), "standardCashBackAmount", State.round2(standard),
                "sumAgentNum", r.s.descendants(a).size(), "sumMerchantNum", terms.stream().filter(t -> t.merchantName != null).count(),
                "terminalNumber", terms.size(), "orderNum", orders);
    }

    /** One agent's figures for a month beside its totals. */
    static Object rankDetail(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String month = month(r);
        int stockIn = 0, activated = 0, stockInActive = 0;
        List<State.Terminal> terms = r.s.terminalsUnder(a);
        for (State.Terminal t : terms) {
            boolean in = orEmpty(t.allotTime != null ? t.allotTime : t.createTime).startsWith(month);
            if (in) stockIn++;
            if (in && "ACTIVE".equals(t.status)) stockInActive++;
            if (orEmpty(t.activateTime).startsWith(month)) activated++;
        }
        return m("agentNo", a.merchantNo, "mobile", a.mobileNo, "sumAmount", volume(r.s, a, null, ""), "sumAmountMonth", volume(r.s, a, null, month),
                "posAmountMonth", volume(r.s, a, false, month), "qrAmountMonth", volume(r.s, a, true, month),
                "sumSplit", r.s.sumSplits(a, ""), "sumSplitMonth", r.s.sumSplits(a, month),
                "posSplitAmountMonth", r.s.sumSplits(a, month, false), "qrSplitAmountMonth", r.s.sumSplits(a, month, true),
                "terminalNum", terms.size(), "terminalNumMon", stockIn, "activateTerminalNumMon", activated,
                "unactivatedTerminalNumMon", stockIn - stockInActive);
    }

    /** Moves money from a wallet to the settlement card, after the pay password and the balance are checked. */
    static Object withdraw(Req r, String type) throws ApiError {
        Account a = r.acct("merNo");
        double amount = r.num("amount", "提现金额");
        String cardNo = r.need("cardNo", "结算卡"), pay = r.need("payPassword", "支付密码");
        if (!State.notEmpty(a.payPassword)) throw new ApiError("请先设置支付密码");
        if (!a.payPassword.equals(pay)) throw new ApiError("支付密码错误");
        State.Card card = r.s.cardOf(a);
        if (card == null || !card.bankAcctNo.equals(cardNo)) throw new ApiError("结算卡不存在，请先绑定结算卡");
        if (amount <= 0) throw new ApiError("提现金额须大于0");
        double balance = "SPLIT".equals(type) ? AccountApi.splitBalance(r.s, a) : AccountApi.cashbackBalance(r.s, a);
        if (amount > balance) throw new ApiError("可提现余额不足");
        State.Withdrawal w = new State.Withdrawal();
        w.merNo = a.merchantNo;
        w.type = type;
        w.cardNo = card.bankAcctNo;
        w.bankName = card.bankName;
        w.logo = card.logo;
        w.amount = State.round2(amount);
        w.createTime = State.now();
        r.s.withdrawals.add(w);
        return ok(m("balance", State.round2(balance - w.amount)), "提现申请已提交");
    }

    static Object withdrawals(Req r) throws ApiError {
        Account a = r.acct("merNo");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Withdrawal w : newestFirst(r.s.withdrawals, w -> w.merNo.equals(a.merchantNo), w -> w.createTime)) {
            rows.add(m("logo", w.logo, "bankName", w.bankName, "bankNoHidden", "尾号" + w.cardNo.substring(w.cardNo.length() - 4),
                    "typeName", "SPLIT".equals(w.type) ? "分润提现" : "返现提现", "createTime", w.createTime, "amount", w.amount));
        }
        return page(r, rows);
    }

    /** The caller's direct agents with a figure in the month, ranked by it, largest first. */
    static Object rank(Req r, String key, Figure figure) throws ApiError {
        Account a = r.acct("parentNo");
        String month = month(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account c : r.s.children(a)) {
            double v = figure.of(r.s, c, month);
            if (v <= 0) continue;
            rows.add(m("agentNo", c.merchantNo, "agentName", c.name(), "avatar", orEmpty(c.avatar),
                    key, key.equals("activateTerminalNumMon") ? String.valueOf((long) v) : String.valueOf(State.round2(v))));
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> Double.parseDouble((String) x.get(key))).reversed());
        return page(r, rows);
    }
}
