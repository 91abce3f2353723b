// Stand-in for the app's backend server: terminals — stock, allotment to agents, own-terminal network
// applications and withdrawals with their reviews, statistics, fee templates and terminal rates.
package com.sytebex.server;

import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.server.State.Account;
import com.sytebex.server.State.Terminal;
import com.sytebex.server.StubServer.ApiError;
import com.sytebex.server.StubServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.sytebex.server.StubServer.contains;
import static com.sytebex.server.StubServer.m;
import static com.sytebex.server.StubServer.newestFirst;
import static com.sytebex.server.StubServer.ok;
import static com.sytebex.server.StubServer.orEmpty;
import static com.sytebex.server.StubServer.page;

class TerminalApi {

    static void register(StubServer s) {
        s.on(ApiConfig.getProRepUrl, false, TerminalApi::stock);
        s.on(ApiConfig.putOnOffSaleUrl, false, TerminalApi::putOnOffSale);
        s.on(ApiConfig.ALLOT_MACHINE_LIST, false, TerminalApi::allottable);
        s.on(ApiConfig.MACHINE_ALLOT, false, TerminalApi::allot);
        s.on(ApiConfig.allotDetailsUrl, false, TerminalApi::allots);
        s.on(ApiConfig.firmListUrl, false, TerminalApi::firms);
        s.on(ApiConfig.getTermModelListUrl, false, r -> firm(r, r.need("manufactureName", "厂商")).models);
        s.on(ApiConfig.addPosOneselfUrl, false, TerminalApi::applyOwnTerminals);
        s.on(ApiConfig.listPosZbUrl, false, TerminalApi::ownTerminalApplies);
        s.on(ApiConfig.zbPosNetInUrl, false, TerminalApi::reviewOwnTerminal);
        s.on(ApiConfig.applyWeaningUrl, false, TerminalApi::applyWeaning);
        s.on(ApiConfig.auditListUrl, false, TerminalApi::weanings);
        s.on(ApiConfig.confirmAuditWeaningUrl, false, TerminalApi::reviewWeaning);
        s.on(ApiConfig.posStatisticsUrl, false, TerminalApi::statistics);
        s.on(ApiConfig.posStatisticsDetailUrl, false, TerminalApi::statisticsDetail);
        s.on(ApiConfig.posFeeTemplateListUrl, false, TerminalApi::templates);
        s.on(ApiConfig.posFeeTemplateUpdateUrl, false, TerminalApi::applyTemplate);
        s.on(ApiConfig.QUERY_TERM_RATE, false, TerminalApi::termRate);
        s.on(ApiConfig.UPDATE_TERM_RATE, false, TerminalApi::updateTermRate);
        s.on(ApiConfig.getUpdateFeeInfoUrl, false, TerminalApi::feeChanges);
    }

    /** A terminal by SN that the agent or one of its agents holds. */
    static Terminal terminal(Req r, Account a, String sn) throws ApiError {
        Terminal t = r.s.terminal(sn);
        if (t == null) throw new ApiError("机具不存在");
        if (!r.s.under(r.s.byNo(t.ownerNo), a)) throw new ApiError("该机具不属于您");
        return t;
    }

    static boolean inStock(Terminal t, Account a) {
        return a.merchantNo.equals(t.ownerNo) && t.merchantName == null;
    }

    static void feeChanged(Req r, Account a, String sn) {
        State.FeeChange c = new State.FeeChange();
        c.agentNo = a.merchantNo;
        c.termsn = sn;
        c.createTime = State.now();
        c.auditStatus = 1;
        r.s.feeChanges.add(c);
    }

    static Object stock(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        String name = r.opt("productName"), model = r.opt("termModel");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Product p : r.s.products) {
            if (!contains(p.name, name) || !contains(p.termModel, model)) continue;
            int n = 0;
            for (Terminal t : r.s.terminals) if (t.productId == p.id && inStock(t, a)) n++;
            if (n == 0) continue;
            rows.add(m("id", String.valueOf(p.id), "repId", a.merchantNo + "-" + p.id, "logo", p.logo, "name", p.name, "termModel", p.termModel,
                    "price", String.valueOf(p.price), "repertory", String.valueOf(n), "productStatus", a.offSale.contains(String.valueOf(p.id)) ? 0 : 1));
        }
        return page(r, rows);
    }

    static Object putOnOffSale(Req r) throws ApiError {
        String[] id = r.need("id", "库存ID").split("-");
        if (id.length != 2 || !r.me.merchantNo.equals(id[0])) throw new ApiError("库存不存在");
        boolean off = r.me.offSale.contains(id[1]) ? !r.me.offSale.remove(id[1]) : r.me.offSale.add(id[1]);
        return ok(m("productStatus", off ? 0 : 1), off ? "下架成功" : "上架成功");
    }

    static Object allottable(Req r) throws ApiError {
        Account a = r.acct("agenNo");
        String pid = r.need("productId", "产品ID");
        List<String> sns = new ArrayList<>();
        for (Terminal t : r.s.terminals) if (String.valueOf(t.productId).equals(pid) && inStock(t, a)) sns.add(t.termSn);
        sns.sort(null);
        return page(r, sns);
    }

    static Object allot(Req r) throws ApiError {
        Account from = r.acct("parentNo");
        Account to = r.s.byNo(r.need("agenNo", "调拨代理"));
        if (to == null) throw new ApiError("代理不存在");
        if (to == from || !r.s.under(to, from)) throw new ApiError("只能调拨给下级代理");
        List<String> sns = r.strings("termSn");
        if (sns.isEmpty()) throw new ApiError("请选择要调拨的机具");
        List<Terminal> list = new ArrayList<>();
        for (String sn : sns) {
            Terminal t = r.s.terminal(sn);
            if (t == null || !inStock(t, from)) throw new ApiError("机具" + sn + "不可调拨");
            list.add(t);
        }
        State.Allot record = new State.Allot();
        record.parentNo = from.merchantNo;
        record.agenNo = to.merchantNo;
        record.agenName = to.name();
        record.createTime = State.now();
        for (Terminal t : list) {
            t.ownerNo = to.merchantNo;
            t.allotTime = record.createTime;
            record.termSns.add(t.termSn);
        }
        State.Product p = r.s.product(list.get(0).productId);
        record.termName = p != null ? p.name : list.get(0).termModel;
        record.imageUrl = p != null ? p.logo : r.opt("imageUrl");
        r.s.allots.add(record);
        return ok(m("count", list.size()), "调拨成功");
    }

    static Object allots(Req r) throws ApiError {
        Account a = r.acct("parentNo");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = r.s.allots.size() - 1; i >= 0; i--) {
            State.Allot x = r.s.allots.get(i);
            if (!x.parentNo.equals(a.merchantNo)) continue;
            rows.add(m("imageUrl", x.imageUrl, "termName", x.termName, "count", x.termSns.size(), "agenNo", x.agenNo, "agenName", x.agenName,
                    "termSn", x.termSns, "createTime", x.createTime));
        }
        return page(r, rows);
    }

    static Object firms(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Firm f : r.s.firms) rows.add(m("id", f.id, "manufactureName", f.manufactureName, "termModel", f.models.size()));
        return rows;
    }

    static State.Firm firm(Req r, String name) throws ApiError {
        for (State.Firm f : r.s.firms) if (f.manufactureName.equals(name)) return f;
        throw new ApiError("厂商不存在");
    }

    static Object applyOwnTerminals(Req r) throws ApiError {
        Account a = r.acct("merNo");
        State.Firm f = firm(r, r.need("manufactureName", "厂商"));
        String model = r.need("termModel", "机具型号");
        if (f.models.stream().noneMatch(x -> x.termModel.equals(model))) throw new ApiError("该厂商没有此型号");
        List<String> sns = r.strings("termSns");
        sns.removeIf(String::isEmpty);
        if (sns.isEmpty()) throw new ApiError("请输入机具SN号");
        Set<String> seen = new HashSet<>();
        for (String sn : sns) {
            if (!seen.add(sn)) throw new ApiError("SN号" + sn + "重复");
            if (r.s.terminal(sn) != null) throw new ApiError("SN号" + sn + "已存在");
            for (State.ZbApply z : r.s.zbApplies) if (z.termSn.equals(sn) && "0".equals(z.status)) throw new ApiError("SN号" + sn + "已提交申请");
        }
        for (String sn : sns) {
            State.ZbApply z = new State.ZbApply();
            z.id = r.s.nextId();
            z.merNo = a.merchantNo;
            z.termSn = sn;
            z.manufacture = f.manufactureName;
            z.termModel = model;
            z.submitTime = State.now();
            r.s.zbApplies.add(z);
        }
        return ok(null, "申请入网成功");
    }

    static Object ownTerminalApplies(Req r) throws ApiError {
        Account a = r.acct("merNo");
        String status = r.need("status", "审核状态");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.ZbApply z : newestFirst(r.s.zbApplies, z -> z.status.equals(status) && r.s.under(r.s.byNo(z.merNo), a), z -> z.submitTime)) {
            rows.add(m("id", z.id, "termSn", z.termSn, "manufacture", z.manufacture, "termModel", z.termModel, "submitTime", z.submitTime,
                    "status", z.status, "merNo", z.merNo, "merName", r.s.byNo(z.merNo).name()));
        }
        return page(r, rows);
    }

    static String reviewStatus(Req r, Account reviewer) throws ApiError {
        if (reviewer.roleId != 1) throw new ApiError("您没有审核权限");
        String status = r.need("status", "审核结果");
        if (!"1".equals(status) && !"2".equals(status)) throw new ApiError("审核结果不正确");
        return status;
    }

    static Object reviewOwnTerminal(Req r) throws ApiError {
        Account reviewer = r.acct("merchantNo");
        String status = reviewStatus(r, reviewer), id = r.need("id", "申请ID");
        State.ZbApply z = null;
        for (State.ZbApply x : r.s.zbApplies) if (String.valueOf(x.id).equals(id)) z = x;
        if (z == null || !r.s.under(r.s.byNo(z.merNo), reviewer)) throw new ApiError("申请不存在");
        if (!"0".equals(z.status)) throw new ApiError("该申请已处理");
        if ("1".equals(status) && r.s.terminal(z.termSn) != null) throw new ApiError("SN号" + z.termSn + "已存在");
        z.status = status;
        if ("1".equals(status)) {
            Terminal t = new Terminal();
            t.termSn = z.termSn;
            t.termModel = z.termModel;
            t.manufacture = z.manufacture;
            t.ownerNo = z.merNo;
            t.terminalType = 2;
            t.createTime = State.now();
            t.rates = copy(r.s.defaultRates);
            r.s.terminals.add(t);
        }
        return ok(null, "1".equals(status) ? "已同意" : "已驳回");
    }

    static State.Rates copy(State.Rates from) {
        return StubServer.GSON.fromJson(StubServer.GSON.toJson(from), State.Rates.class);
    }

    static Object applyWeaning(Req r) throws ApiError {
        Account a = r.acct("agenNo");
        Terminal t = terminal(r, a, r.need("termSn", "机具SN号"));
        for (State.Weaning w : r.s.weanings) if (w.termSn.equals(t.termSn) && "0".equals(w.status)) throw new ApiError("该机具已提交撤机申请");
        State.Weaning w = new State.Weaning();
        w.id = r.s.nextId();
        w.agentNo = a.merchantNo;
        w.termSn = t.termSn;
        w.termModel = t.termModel;
        w.terminalStatus = t.status;
        w.createTime = State.now();
        r.s.weanings.add(w);
        return ok(null, "提交成功");
    }

    static Object weanings(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String status = r.need("status", "审核状态"), type = r.opt("applyType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Weaning w : newestFirst(r.s.weanings, w -> w.status.equals(status) && (type.isEmpty() || type.equals(w.applyType))
                && r.s.under(r.s.byNo(w.agentNo), a), w -> w.createTime)) {
            rows.add(m("id", w.id, "termSn", w.termSn, "termModel", w.termModel, "createTime", w.createTime, "terminalStatus", w.terminalStatus,
                    "status", w.status, "agentNo", w.agentNo, "agentName", r.s.byNo(w.agentNo).name()));
        }
        return page(r, rows);
    }

    /** Agreeing takes the terminal back from its merchant into its holder's stock. */
    static Object reviewWeaning(Req r) throws ApiError {
        String status = reviewStatus(r, r.me), id = r.need("id", "申请ID");
        State.Weaning w = null;
        for (State.Weaning x : r.s.weanings) if (String.valueOf(x.id).equals(id)) w = x;
        if (w == null || !r.s.under(r.s.byNo(w.agentNo), r.me)) throw new ApiError("申请不存在");
        if (!r.opt("termSn").isEmpty() && !r.opt("termSn").equals(w.termSn)) throw new ApiError("机具SN号不匹配");
        if (!"0".equals(w.status)) throw new ApiError("该申请已处理");
        w.status = status;
        Terminal t = r.s.terminal(w.termSn);
        if ("1".equals(status) && t != null) {
            t.merchantName = null;
            t.bindTime = null;
            t.activateTime = null;
            t.status = "INIT";
        }
        return ok(null, "1".equals(status) ? "已同意" : "已驳回");
    }

    static Object statistics(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String key = r.opt("key");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account c : r.s.children(a)) {
            if (!AgentApi.matches(c, key)) continue;
            int active = 0, inactive = 0;
            for (Terminal t : r.s.terminalsUnder(c)) {
                if ("ACTIVE".equals(t.status)) active++;
                else inactive++;
            }
            rows.add(m("agentNo", c.merchantNo, "avatar", orEmpty(c.avatar), "agentName", c.name(), "mobileNo", c.mobileNo,
                    "activateNum", active, "unActivateNum", inactive));
        }
        return page(r, rows);
    }

    static int daysSince(String time) {
        try {
            long ms = new java.util.Date().getTime() - new SimpleDateFormat("yyyy-MM-dd").parse(time.substring(0, 10)).getTime();
            return (int) (ms / 86400000L);
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Activated ("Y") or not ("N") terminals under an agent, with the days left to activate or to earn activity cash-back. */
    static Object statisticsDetail(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String status = r.need("status", "激活状态");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Terminal t : r.s.terminalsUnder(a)) {
            boolean active = "ACTIVE".equals(t.status);
            if (active != "Y".equals(status)) continue;
            String stockIn = t.allotTime != null ? t.allotTime : t.createTime;
            int left = active ? r.s.activityDays - daysSince(t.activateTime) : r.s.activateDays - daysSince(stockIn);
            rows.add(m("termSn", t.termSn, "termModel", t.termModel, "agentName", r.s.byNo(t.ownerNo).name(), "activateTime", orEmpty(t.activateTime),
                    "createTime", stockIn, "remainingDay", Math.max(0, left)));
        }
        return page(r, rows);
    }

    static Object templates(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        List<State.Template> list = new ArrayList<>();
        for (State.Template t : r.s.templates) if (t.merchantNo.isEmpty() || t.merchantNo.equals(a.merchantNo)) list.add(t);
        return list;
    }

    static Object applyTemplate(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        String id = r.need("tempId", "模板");
        State.Template tpl = null;
        for (State.Template t : r.s.templates) {
            if (String.valueOf(t.id).equals(id) && (t.merchantNo.isEmpty() || t.merchantNo.equals(a.merchantNo))) tpl = t;
        }
        if (tpl == null) throw new ApiError("模板不存在");
        Terminal t = terminal(r, a, r.need("termSn", "机具SN号"));
        t.rates.creditCardFee = tpl.creditRate;
        t.rates.cashCardFee = tpl.debitRate;
        t.rates.cashCardFeeCap = (int) tpl.debitCapAmount;
        t.rates.cloudFlashPayFee = tpl.quickPayRate;
        t.rates.qrFee = tpl.qrRate;
        feeChanged(r, a, t.termSn);
        return ok(null, "提交成功");
    }

    static Object termRate(Req r) throws ApiError {
        Terminal t = terminal(r, r.acct("agenNo"), r.need("termSn", "机具SN号"));
        State.Rates x = t.rates;
        return m("termSn", t.termSn, "creditCardFee", String.valueOf(x.creditCardFee), "cashCardFee", String.valueOf(x.cashCardFee),
                "cloudFlashPayFee", String.valueOf(x.cloudFlashPayFee), "qrFee", String.valueOf(x.qrFee), "cashCardFeeCap", x.cashCardFeeCap);
    }

    /** New merchant rates for a terminal, each between its holder's cost and the ceiling. */
    static Object updateTermRate(Req r) throws ApiError {
        Account a = r.acct("agenNo");
        Terminal t = terminal(r, a, r.need("termSn", "机具SN号"));
        State.Fee cost = r.s.byNo(t.ownerNo).fee, top = r.s.feeCeiling;
        String[] keys = {"creditCardFee", "cashCardFee", "cashCardFeeCap", "cloudFlashPayFee", "qrFee"};
        String[] labels = {"贷记卡费率", "借记卡费率", "借记卡封顶", "云闪付费率", "扫码费率"};
        double[] lo = cost == null ? new double[5] : new double[]{cost.creditRate, cost.debitRate, cost.debitCapAmount, cost.quickPayRate, cost.qrRate};
        double[] hi = {top.creditRate, top.debitRate, top.debitCapAmount, top.quickPayRate, top.qrRate};
        double[] v = new double[5];
        for (int i = 0; i < 5; i++) {
            v[i] = r.num(keys[i], labels[i]);
            if (v[i] < lo[i] || v[i] > hi[i]) throw new ApiError(labels[i] + "须在" + lo[i] + "-" + hi[i] + "之间");
        }
        t.rates.creditCardFee = v[0];
        t.rates.cashCardFee = v[1];
        t.rates.cashCardFeeCap = (int) v[2];
        t.rates.cloudFlashPayFee = v[3];
        t.rates.qrFee = v[4];
        feeChanged(r, a, t.termSn);
        return ok(null, "修改成功");
    }

    static Object feeChanges(Req r) throws ApiError {
        Account a = r.acct("agenNo");
        return page(r, newestFirst(r.s.feeChanges, c -> c.agentNo.equals(a.merchantNo), c -> c.createTime));
    }
}
