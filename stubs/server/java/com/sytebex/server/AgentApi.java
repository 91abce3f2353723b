// Stand-in for the app's backend server: the agent tree (subordinates, agent details, base and fee
// information, activation rewards), the merchants under an agent, and the day's figures.
package com.sytebex.server;

import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.server.State.Account;
import com.sytebex.server.State.Fee;
import com.sytebex.server.State.Terminal;
import com.sytebex.server.StubServer.ApiError;
import com.sytebex.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.sytebex.server.StubServer.contains;
import static com.sytebex.server.StubServer.m;
import static com.sytebex.server.StubServer.newestFirst;
import static com.sytebex.server.StubServer.ok;
import static com.sytebex.server.StubServer.orEmpty;
import static com.sytebex.server.StubServer.page;

class AgentApi {

    static void register(StubServer s) {
        s.on(ApiConfig.getSubordinateUrl, false, AgentApi::subordinates);
        s.on(ApiConfig.agencyListUrl, false, r -> agencies(r.s.children(r.acct("merNo"))));
        s.on(ApiConfig.otherAgencyListUrl, false, r -> agencies(r.s.descendants(r.acct("merNo"))));
        s.on(ApiConfig.getMerListUrl, false, AgentApi::agents);
        s.on(ApiConfig.getMerPerfectStateUrl, false, AgentApi::perfectState);
        s.on(ApiConfig.getMerBasicInfoNewUrl, false, AgentApi::basicInfo);
        s.on(ApiConfig.updateMerNewUrl, false, AgentApi::updateBasicInfo);
        s.on(ApiConfig.getMerFeeInfoUrl, false, AgentApi::feeInfo);
        s.on(ApiConfig.getSupAndSubMerFeeInfoUrl, false, r -> Arrays.asList(feeBounds(r, agent(r, r.need("merchantNo", "代理编号")))));
        s.on(ApiConfig.updateMerFeeInfoUrl, false, AgentApi::updateFeeInfo);
        s.on(ApiConfig.getProductCashBackAgentUrl, false, AgentApi::productRewards);
        s.on(ApiConfig.updateAgentActiveProductAmountUrl, false, AgentApi::updateReward);
        s.on(ApiConfig.getMerCashBackUrl, false, AgentApi::cashBackSettings);
        s.on(ApiConfig.updateMerCashBackUrl, false, AgentApi::updateCashBackSettings);
        s.on(ApiConfig.effectiveMerchantUrl, false, AgentApi::effectiveMerchants);
        s.on(ApiConfig.terminalMerchantListUrl, false, AgentApi::terminalMerchants);
        s.on(ApiConfig.promoteUrl, false, AgentApi::dayFigures);
    }

    /** An agent by merchant number, which must be the caller or below. */
    static Account agent(Req r, String no) throws ApiError {
        Account a = r.s.byNo(no);
        if (a == null) throw new ApiError("代理不存在");
        if (!r.s.under(a, r.me)) throw new ApiError("无权查看该代理的信息");
        return a;
    }

    static Object subordinates(Req r) throws ApiError {
        Account root = r.acct("merNo");
        String key = r.opt("key");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : newestFirst(r.s.descendants(root), a -> matches(a, key), a -> a.createTime)) {
            rows.add(m("avatar", orEmpty(a.avatar), "name", a.name(), "mobileNo", a.mobileNo, "merchantNo", a.merchantNo,
                    "direct", root.merchantNo.equals(a.parentNo) ? "Y" : "N", "status", a.nameStatus, "auTime", orEmpty(a.auTime)));
        }
        return page(r, rows);
    }

    /** True when the key is blank or part of the account's name, mobile or merchant number. */
    static boolean matches(Account a, String key) {
        return contains(a.name(), key) || contains(a.mobileNo, key) || contains(a.merchantNo, key);
    }

    static Object agencies(List<Account> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : list) rows.add(m("avatar", orEmpty(a.avatar), "name", a.name(), "merchantNo", a.merchantNo, "mobileNo", a.mobileNo));
        return rows;
    }

    static Object agents(Req r) throws ApiError {
        Account root = r.acct("merNo");
        String initType = r.opt("initType"), name = r.opt("merName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : newestFirst(r.s.descendants(root), a -> (initType.isEmpty() || initType.equals(a.initType))
                && (contains(a.merName, name) || contains(a.merShortName, name) || contains(a.name(), name)), a -> a.createTime)) {
            rows.add(m("id", a.id, "merchantNo", a.merchantNo, "merShortName", orEmpty(a.merShortName), "merName", State.notEmpty(a.merName) ? a.merName : a.name(),
                    "avatar", orEmpty(a.avatar), "immediate", root.merchantNo.equals(a.parentNo) ? "Y" : "N",
                    "mobileNo", a.mobileNo, "createTime", a.createTime));
        }
        return page(r, rows);
    }

    /** The agent a request names by id (and merNo, which must agree). */
    static Account agentById(Req r) throws ApiError {
        String id = r.opt("id"), no = r.opt("merNo");
        Account a = id.isEmpty() ? r.s.byNo(no) : r.s.byId(id);
        if (a == null) throw new ApiError("代理不存在");
        if (!id.isEmpty() && !no.isEmpty() && !no.equals(a.merchantNo)) throw new ApiError("代理信息不匹配");
        return agent(r, a.merchantNo);
    }

    static Object perfectState(Req r) throws ApiError {
        Account a = agentById(r);
        return m("basicStatus", a.basicStatus, "feeStatus", a.feeStatus, "cashBackStatus", a.cashBackStatus);
    }

    static Object basicInfo(Req r) throws ApiError {
        r.need("id", "代理ID");
        Account a = agentById(r);
        return m("id", a.id, "merchantNo", a.merchantNo, "merName", orEmpty(a.merName), "merShortName", orEmpty(a.merShortName),
                "mobileNo", a.mobileNo, "bankMobile", orEmpty(a.bankMobile), "idCardNo", orEmpty(a.idCardNo), "bankNo", orEmpty(a.bankNo),
                "businessLicenseNo", orEmpty(a.businessLicenseNo), "businessRegisteredAddress", orEmpty(a.businessRegisteredAddress),
                "idCardFront", orEmpty(a.idCardFront), "idCardBack", orEmpty(a.idCardBack), "registeredAddress", orEmpty(a.registeredAddress));
    }

    /** Saves a direct agent's base information, or enters a new agent under the caller when no id is sent. */
    static Object updateBasicInfo(Req r) throws ApiError {
        Account owner = r.acct("merNo");
        String merName = r.need("merName", "商户名称"), mobile = Req.mobile(r.need("mobileNo", "手机号"));
        String idNo = Req.idCard(r.need("idCardNo", "身份证号")), bankNo = r.need("bankNo", "结算卡号");
        String bankMobile = r.opt("bankMobile");
        if (!bankMobile.isEmpty()) Req.mobile(bankMobile);
        if (!bankNo.matches("\\d{16,19}")) throw new ApiError("结算卡号格式不正确");
        String id = r.opt("id");
        Account a;
        if (id.isEmpty()) {
            if (r.s.byMobile(mobile) != null) throw new ApiError("该手机号已注册");
            a = new Account();
            a.id = String.valueOf(r.s.nextId());
            a.merchantNo = r.s.newMerchantNo();
            a.parentNo = owner.merchantNo;
            a.loginPass = mobile.substring(5);
            a.initType = "web";
            a.createTime = State.now();
            r.s.accounts.add(a);
        } else {
            a = r.s.byId(id);
            if (a == null) throw new ApiError("代理不存在");
            if (!owner.merchantNo.equals(a.parentNo)) throw new ApiError("非直属代理，无法修改");
            Account other = r.s.byMobile(mobile);
            if (other != null && other != a) throw new ApiError("该手机号已被其他账号使用");
        }
        a.merName = merName;
        a.mobileNo = mobile;
        a.idCardNo = idNo.toUpperCase();
        a.bankNo = bankNo;
        a.bankMobile = bankMobile;
        a.merShortName = r.opt("merShortName");
        a.businessLicenseNo = r.opt("businessLicenseNo");
        a.businessRegisteredAddress = r.opt("businessRegisteredAddress");
        a.registeredAddress = r.opt("registeredAddress");
        if (!r.opt("idCardFront").isEmpty()) a.idCardFront = r.opt("idCardFront");
        if (!r.opt("idCardBack").isEmpty()) a.idCardBack = r.opt("idCardBack");
        a.basicStatus = "Y";
        return ok(m("id", a.id, "merchantNo", a.merchantNo), "提交成功");
    }

    static Map<String, Object> fee(Account a, Fee f) {
        return m("agentNo", a == null ? "" : a.merchantNo, "parentNo", a == null ? "" : orEmpty(a.parentNo),
                "creditRate", f.creditRate, "debitRate", f.debitRate, "debitCapAmount", f.debitCapAmount,
                "quickPayRate", f.quickPayRate, "qrRate", f.qrRate);
    }

    static Object feeInfo(Req r) throws ApiError {
        Account a = agent(r, r.need("merchantNo", "代理编号"));
        return a.fee == null ? null : fee(a, a.fee);
    }

    /** The range an agent's cost rates may take: from its parent's costs up to its children's lowest (or the ceiling). */
    static Map<String, Object>[] feeBounds(Req r, Account a) {
        Account parent = r.s.byNo(a.parentNo);
        Fee low = parent != null && parent.fee != null ? parent.fee : new Fee();
        Fee high = new Fee();
        high.creditRate = r.s.feeCeiling.creditRate;
        high.debitRate = r.s.feeCeiling.debitRate;
        high.debitCapAmount = r.s.feeCeiling.debitCapAmount;
        high.quickPayRate = r.s.feeCeiling.quickPayRate;
        high.qrRate = r.s.feeCeiling.qrRate;
        for (Account c : r.s.children(a)) {
            if (c.fee == null) continue;
            high.creditRate = Math.min(high.creditRate, c.fee.creditRate);
            high.debitRate = Math.min(high.debitRate, c.fee.debitRate);
            high.debitCapAmount = Math.min(high.debitCapAmount, c.fee.debitCapAmount);
            high.quickPayRate = Math.min(high.quickPayRate, c.fee.quickPayRate);
            high.qrRate = Math.min(high.qrRate, c.fee.qrRate);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object>[] bounds = new Map[]{fee(parent, low), fee(a, high)};
        return bounds;
    }

    static Object updateFeeInfo(Req r) throws ApiError {
        Account owner = r.acct("merNo");
        Account a = agent(r, r.need("agentNo", "代理编号"));
        if (!owner.merchantNo.equals(a.parentNo)) throw new ApiError("非直属代理，无法设置费率");
        String[][] fields = {{"creditRate", "贷记卡费率"}, {"debitRate", "借记卡费率"}, {"debitCapAmount", "借记卡封顶"},
                {"quickPayRate", "云闪付费率"}, {"qrRate", "扫码费率"}};
        Map<String, Object>[] bounds = feeBounds(r, a);
        double[] v = new double[fields.length];
        for (int i = 0; i < fields.length; i++) {
            v[i] = r.num(fields[i][0], fields[i][1]);
            double lo = (Double) bounds[0].get(fields[i][0]), hi = (Double) bounds[1].get(fields[i][0]);
            if (v[i] < lo || v[i] > hi) throw new ApiError(fields[i][1] + "须在" + lo + "-" + hi + "之间");
        }
        Fee f = new Fee();
        f.creditRate = v[0];
        f.debitRate = v[1];
        f.debitCapAmount = v[2];
        f.quickPayRate = v[3];
        f.qrRate = v[4];
        a.fee = f;
        a.feeStatus = "Y";
        TerminalApi.feeChanged(r, a, "0");
        return ok(null, "费率信息保存成功");
    }

    static Object productRewards(Req r) throws ApiError {
        Account a = agent(r, r.need("merNo", "代理编号"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Product p : r.s.products) {
            rows.add(m("id", String.valueOf(p.id), "termModel", p.termModel, "productName", p.name, "activeAmount", r.s.activeAmount(a, p)));
        }
        return rows;
    }

    static Object updateReward(Req r) throws ApiError {
        Account a = agent(r, r.need("agentNo", "代理编号"));
        if (!r.me.merchantNo.equals(a.parentNo)) throw new ApiError("只能修改直属代理的奖励金额");
        State.Product p;
        try {
            p = r.s.product(Integer.parseInt(r.need("id", "机具型号")));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null) throw new ApiError("机具型号不存在");
        if (!r.opt("termModel").isEmpty() && !r.opt("termModel").equals(p.termModel)) throw new ApiError("机具型号不匹配");
        double amount = r.num("activeAmount", "奖励金额"), max = r.s.activeAmount(r.me, p);
        if (amount < 0 || amount > max) throw new ApiError("奖励金额须在0-" + max + "元之间");
        a.activeAmounts.put(String.valueOf(p.id), amount);
        a.cashBackStatus = "Y";
        return ok(null, "修改奖励金额成功");
    }

    /** Per product, the activation and activity cash-back an agent passes on, each limited by its parent's. */
    static Object cashBackSettings(Req r) throws ApiError {
        Account a = agent(r, r.need("merchantNo", "代理编号"));
        Account parent = r.s.byNo(a.parentNo);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Product p : r.s.products) {
            double actMax = parent == null ? p.activeAmount : r.s.activeAmount(parent, p);
            double cumMax = parent == null ? p.cumulativeAmount : r.s.cumulativeAmount(parent, p);
            list.add(m("pid", String.valueOf(p.id), "proName", p.name, "actAmount", String.valueOf(r.s.activeAmount(a, p)), "actAmountMin", 0,
                    "actAmountMax", actMax, "cumulativeAmount", String.valueOf(r.s.cumulativeAmount(a, p)), "cumulativeAmountMin", 0,
                    "cumulativeAmountMax", cumMax));
        }
        return m("webStatus", a.cashBackStatus, "list", list);
    }

    static Object updateCashBackSettings(Req r) throws ApiError {
        Account owner = r.acct("merNo");
        Account a = agent(r, r.need("agentNo", "代理编号"));
        if (!owner.merchantNo.equals(a.parentNo)) throw new ApiError("只允许修改直属代理商");
        Map<String, double[]> values = new java.util.LinkedHashMap<>();
        for (com.google.gson.JsonElement e : r.array("list")) {
            if (!e.isJsonObject()) continue;
            com.google.gson.JsonObject o = e.getAsJsonObject();
            State.Product p = o.has("pid") ? r.s.product((int) o.get("pid").getAsDouble()) : null;
            if (p == null) throw new ApiError("产品不存在");
            double[] v = new double[2];
            String[] keys = {"actAmount", "cumulativeAmount"};
            double[] max = {r.s.activeAmount(owner, p), r.s.cumulativeAmount(owner, p)};
            for (int i = 0; i < 2; i++) {
                String label = p.name + (i == 0 ? "激活返现" : "活动返现");
                try {
                    v[i] = Double.parseDouble(o.get(keys[i]).getAsString());
                } catch (RuntimeException ex) {
                    throw new ApiError(label + "金额格式不正确");
                }
                if (v[i] < 0 || v[i] > max[i]) throw new ApiError(label + "金额限制:0-" + (int) max[i]);
            }
            values.put(String.valueOf(p.id), v);
        }
        if (values.isEmpty()) throw new ApiError("返现信息不能为空");
        for (Map.Entry<String, double[]> e : values.entrySet()) {
            a.activeAmounts.put(e.getKey(), e.getValue()[0]);
            a.cumulativeAmounts.put(e.getKey(), e.getValue()[1]);
        }
        a.cashBackStatus = "Y";
        return ok(null, "返现信息保存成功");
    }

    /** Activated merchants under the agent: direct "Y" its own, "N" its agents'. */
    static Object effectiveMerchants(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String direct = r.opt("direct"), name = r.opt("merchantName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Terminal t : newestFirst(r.s.terminalsUnder(a), t -> "ACTIVE".equals(t.status) && contains(t.merchantName, name), t -> t.bindTime)) {
            String d = a.merchantNo.equals(t.ownerNo) ? "Y" : "N";
            if (!direct.isEmpty() && !direct.equals(d)) continue;
            double earnings = 0;
            String last = t.activateTime;
            for (State.Split sp : r.s.splits) {
                if (!sp.termSn.equals(t.termSn)) continue;
                if (sp.agentNo.equals(a.merchantNo)) earnings += sp.profitAmount;
                if (sp.createTime.compareTo(last) > 0) last = sp.createTime;
            }
            double credit = r.s.tradeVolume(java.util.Collections.singletonList(t), "0", "");
            State.Product p = r.s.product(t.productId);
            rows.add(m("merchantName", t.merchantName, "direct", d, "termSn", t.termSn, "termName", p != null ? p.name : t.termModel,
                    "earnings", String.valueOf(State.round2(earnings)), "tradeAmount", String.valueOf(credit), "lastUpdateTime", last,
                    "activityStatus", credit >= r.s.standardAmount ? "Y" : "N", "terminalType", t.terminalType, "status", t.status));
        }
        return page(r, rows);
    }

    static Object terminalMerchants(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String name = r.opt("merchantName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Terminal t : newestFirst(r.s.terminalsUnder(a), t -> t.merchantName != null && contains(t.merchantName, name), t -> t.bindTime)) {
            rows.add(m("merchantName", t.merchantName, "direct", a.merchantNo.equals(t.ownerNo) ? "Y" : "N", "termSn", t.termSn,
                    "status", t.status, "createTime", t.bindTime));
        }
        return page(r, rows);
    }

    /** A day's profit, cash-back, new agents and new merchants. */
    static Object dayFigures(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        String day = r.need("selectDate", "日期");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError("日期格式不正确");
        int agents = 0, merchants = 0;
        for (Account x : r.s.descendants(a)) if (orEmpty(x.createTime).startsWith(day)) agents++;
        for (Terminal t : r.s.terminalsUnder(a)) if (orEmpty(t.bindTime).startsWith(day)) merchants++;
        return m("profitAmount", r.s.sumSplits(a, day), "cashBackAmount", r.s.sumCashbacks(a, day), "agentNum", agents, "merchantNum", merchants);
    }
}
