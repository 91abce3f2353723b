// Stand-in for the app's backend server: the data it keeps in memory, loaded from seed.json, and the
// lookups the handlers share (accounts and their agent tree, terminals, profit-share and cash-back).
package com.sytebex.server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    /** An agent account: a user of the app, placed in the agent tree by parentNo. */
    public static class Account {
        public String id, merchantNo, parentNo, mobileNo, loginPass, payPassword;
        public int roleId = 2;
        public String initType = "web-c", merName, merShortName, avatar, createTime;
        public String realName, idCardNo, idCardFront, idCardBack, nameStatus = "N", auTime;
        public String bankMobile, bankNo, businessLicenseNo, businessRegisteredAddress, registeredAddress;
        public String basicStatus = "N", feeStatus = "N", cashBackStatus = "N";
        public Fee fee;
        /** Per product id: activation reward and activity (target-met) cash-back this agent passes on. */
        public Map<String, Double> activeAmounts = new HashMap<>(), cumulativeAmounts = new HashMap<>();
        public Address address;
        public List<CartItem> cart = new ArrayList<>();
        public Set<String> offSale = new LinkedHashSet<>();

        public String name() {
            return notEmpty(realName) ? realName : notEmpty(merName) ? merName : mobileNo;
        }
    }

    /** Settlement cost rates of an agent (percent; debitCapAmount in yuan). */
    public static class Fee {
        public double creditRate, debitRate, debitCapAmount, quickPayRate, qrRate;
    }

    /** Rates a terminal charges its merchant. */
    public static class Rates {
        public double creditCardFee, cashCardFee, cloudFlashPayFee, qrFee;
        public int cashCardFeeCap;
    }

    /** A POS terminal: held in stock by ownerNo, or bound to a merchant (merchantName) and maybe activated. */
    public static class Terminal {
        public String termSn, termModel, manufacture, ownerNo, merchantName, status = "INIT";
        public String createTime, allotTime, bindTime, activateTime;
        public int productId, terminalType;
        public Rates rates;
    }

    public static class Product {
        public int id, stock;
        public String name, logo, termModel, manufacture, actReturnDesc, reaReturnDesc;
        public double price, activeAmount, cumulativeAmount;
    }

    public static class Firm {
        public int id;
        public String manufactureName;
        public List<Model> models = new ArrayList<>();
    }

    public static class Model {
        public int id;
        public String termModel;
    }

    public static class Template {
        public int id;
        public String merchantNo = "", name, createTime, providerNo, qrCodeUrl;
        public double creditRate, debitRate, debitCapAmount, quickPayRate, qrRate;
    }

    /** A message; merNo "" reaches everybody. */
    public static class Message {
        public int id;
        public String merNo = "", type, title, content, createTime, awardType = "";
    }

    public static class Order {
        public int orderId, status;
        public String orderNo, merNo, createTime, acceptName, acceptMobile, region, address;
        public double amount;
        public List<Item> itemList = new ArrayList<>();
        public Logistics logistics;

        int quantity() {
            int n = 0;
            for (Item i : itemList) n += i.quantity;
            return n;
        }
    }

    public static class Item {
        public int productId, quantity;
        public String logo, proName;
        public double price;
    }

    public static class Logistics {
        public String comName, expressNo, logo;
        public List<Map<String, String>> array = new ArrayList<>();
    }

    public static class Banner {
        public String location, picture, linkUrl = "";
    }

    public static class Card {
        public String id, merchantNo, bankAcctNo, bankName, logo, bankAcctBindMobile, name, idCardNo;
    }

    public static class BankBin {
        public String bin, bankName, logo;
    }

    public static class Address {
        public String acceptName, mobile, region, address;
    }

    public static class CartItem {
        public int productId, quantity;
    }

    /** A card or QR payment made on a terminal; profit-share records are derived from these. */
    public static class Trade {
        public String tradeNo, termSn, type, time;
        public double amount;
    }

    public static class Split {
        public String agentNo, termSn, type, typeNm, terminalMerchantName, sourceNo, createTime;
        public double transactionAmount, profitAmount;
    }

    public static class Cashback {
        public String agentNo, termSn, cashbackType, merchantName, createTime;
        public double activeAmount;
    }

    /** Application to put the agent's own terminal on the network (自备机入网). */
    public static class ZbApply {
        public int id;
        public String merNo, termSn, manufacture, termModel, submitTime, status = "0";
    }

    /** Application to withdraw a terminal (撤机). */
    public static class Weaning {
        public int id;
        public String agentNo, termSn, termModel, createTime, terminalStatus, status = "0", applyType = "0";
    }

    /** A withdrawal from the profit-share ("SPLIT") or cash-back ("CASHBACK") wallet to the settlement card. */
    public static class Withdrawal {
        public String merNo, type, cardNo, bankName, logo, createTime;
        public double amount;
    }

    /** One allotment of terminals from an agent (parentNo) to one below it. */
    public static class Allot {
        public String parentNo, agenNo, agenName, imageUrl, termName, createTime;
        public List<String> termSns = new ArrayList<>();
    }

    public static class FeeChange {
        public String agentNo, termsn, createTime;
        public int auditStatus;
    }

    public static class Version {
        public String version, updateUrl, content;
    }

    public static class About {
        public String aboutUs, kfTel;
    }

    public static class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    // seed data
    public List<Account> accounts = new ArrayList<>();
    public List<Terminal> terminals = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Firm> firms = new ArrayList<>();
    public List<Template> templates = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<BankBin> bankBins = new ArrayList<>();
    public List<Trade> trades = new ArrayList<>();
    public List<Cashback> cashbacks = new ArrayList<>();
    public List<ZbApply> zbApplies = new ArrayList<>();
    public List<Weaning> weanings = new ArrayList<>();
    public List<FeeChange> feeChanges = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Allot> allots = new ArrayList<>();
    public List<String> serviceQq = new ArrayList<>();
    public List<String> posters = new ArrayList<>();
    public Fee feeCeiling = new Fee();
    public Rates defaultRates = new Rates();
    public Version version = new Version();
    public About about = new About();
    /** Days a terminal in stock has to be activated, and days an activated one earns activity cash-back. */
    public int activateDays = 90, activityDays = 180;
    /** Credit-card volume at which a merchant meets the activity target. */
    public double standardAmount = 10000;

    // derived and runtime data
    transient List<Split> splits = new ArrayList<>();
    transient Map<String, String> tokens = new HashMap<>();
    transient Map<String, Sms> sms = new HashMap<>();
    transient Map<String, String> lastSms = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient int seq = 1000;
    transient final Random random = new Random();

    /** Loads seed.json from the classpath, with ${HOST}, ${D-n} (a day) and ${M-n} (a month) filled in. */
    static State load(String base) {
        String text;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the classpath");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Matcher m = Pattern.compile("\\$\\{(HOST|D|M)(-?\\d*)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group(1).equals("HOST")) {
                value = base;
            } else {
                Calendar c = Calendar.getInstance();
                int n = m.group(2).isEmpty() ? 0 : Integer.parseInt(m.group(2));
                c.add(m.group(1).equals("D") ? Calendar.DAY_OF_MONTH : Calendar.MONTH, n);
                value = new SimpleDateFormat(m.group(1).equals("D") ? "yyyy-MM-dd" : "yyyy-MM").format(c.getTime());
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        State s = new Gson().fromJson(sb.toString(), State.class);
        s.derive();
        return s;
    }

    /** Profit-share records from the trades and activation cash-back from the activated terminals. */
    private void derive() {
        for (Trade t : trades) {
            Terminal term = terminal(t.termSn);
            if (term == null) continue;
            double below = rate(term.rates, t.type);
            for (Account a = byNo(term.ownerNo); a != null; a = byNo(a.parentNo)) {
                double cost = a.fee == null ? below : rate(a.fee, t.type);
                double profit = round2(t.amount * (below - cost) / 100);
                if (profit > 0) {
                    Split s = new Split();
                    s.agentNo = a.merchantNo;
                    s.termSn = t.termSn;
                    s.type = t.type;
                    s.typeNm = new String[]{"贷记卡分润", "借记卡分润", "云闪付分润", "扫码分润"}[Integer.parseInt(t.type)];
                    s.terminalMerchantName = term.merchantName;
                    s.sourceNo = t.tradeNo;
                    s.createTime = t.time;
                    s.transactionAmount = t.amount;
                    s.profitAmount = profit;
                    splits.add(s);
                }
                below = cost;
            }
        }
        for (Terminal t : terminals) {
            if (t.activateTime == null) continue;
            Product p = product(t.productId);
            double below = 0;
            for (Account a = byNo(t.ownerNo); a != null && p != null; a = byNo(a.parentNo)) {
                double amount = activeAmount(a, p);
                if (amount - below > 0) {
                    Cashback c = new Cashback();
                    c.agentNo = a.merchantNo;
                    c.termSn = t.termSn;
                    c.cashbackType = "ACTIVE_AMOUNT";
                    c.merchantName = t.merchantName;
                    c.createTime = t.activateTime;
                    c.activeAmount = round2(amount - below);
                    cashbacks.add(c);
                }
                below = Math.max(below, amount);
            }
        }
    }

    static double rate(Fee f, String type) {
        return "0".equals(type) ? f.creditRate : "1".equals(type) ? f.debitRate : "2".equals(type) ? f.quickPayRate : f.qrRate;
    }

    static double rate(Rates r, String type) {
        return "0".equals(type) ? r.creditCardFee : "1".equals(type) ? r.cashCardFee : "2".equals(type) ? r.cloudFlashPayFee : r.qrFee;
    }

    // ---- lookups ----

    Account byNo(String no) {
        if (no == null) return null;
        for (Account a : accounts) if (no.equals(a.merchantNo)) return a;
        return null;
    }

    Account byId(String id) {
        for (Account a : accounts) if (a.id.equals(id)) return a;
        return null;
    }

    Account byMobile(String mobile) {
        for (Account a : accounts) if (a.mobileNo.equals(mobile)) return a;
        return null;
    }

    Account byToken(String token) {
        return token == null ? null : byNo(tokens.get(token));
    }

    /** True when a is root or sits anywhere below it. */
    boolean under(Account a, Account root) {
        for (Account x = a; x != null; x = byNo(x.parentNo)) if (x == root) return true;
        return false;
    }

    List<Account> children(Account root) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (root.merchantNo.equals(a.parentNo)) list.add(a);
        return list;
    }

    /** Every account below root, root excluded. */
    List<Account> descendants(Account root) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (a != root && under(a, root)) list.add(a);
        return list;
    }

    /** Terminals held or bound by root or any agent below it. */
    List<Terminal> terminalsUnder(Account root) {
        List<Terminal> list = new ArrayList<>();
        for (Terminal t : terminals) if (under(byNo(t.ownerNo), root)) list.add(t);
        return list;
    }

    Terminal terminal(String sn) {
        for (Terminal t : terminals) if (t.termSn.equals(sn)) return t;
        return null;
    }

    Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    Card cardOf(Account a) {
        for (Card c : cards) if (a.merchantNo.equals(c.merchantNo)) return c;
        return null;
    }

    /** Activation reward of a product for an agent. */
    double activeAmount(Account a, Product p) {
        return passedOn(a, p, x -> x.activeAmounts, p.activeAmount);
    }

    /** Activity cash-back of a product for an agent. */
    double cumulativeAmount(Account a, Product p) {
        return passedOn(a, p, x -> x.cumulativeAmounts, p.cumulativeAmount);
    }

    /** An amount an agent passes on for a product: its own setting, else its parent's, else the product's. */
    private double passedOn(Account a, Product p, Function<Account, Map<String, Double>> settings, double productAmount) {
        for (Account x = a; x != null; x = byNo(x.parentNo)) {
            Double v = settings.apply(x).get(String.valueOf(p.id));
            if (v != null) return v;
        }
        return productAmount;
    }

    double withdrawn(Account a, String type) {
        double sum = 0;
        for (Withdrawal w : withdrawals) if (w.merNo.equals(a.merchantNo) && w.type.equals(type)) sum += w.amount;
        return round2(sum);
    }

    double sumSplits(Account a, String datePrefix) {
        return sumSplits(a, datePrefix, null);
    }

    /** Profit share of an agent in one period, of card (types 0-2) or QR (type 3) trades, or of both when qr is null. */
    double sumSplits(Account a, String datePrefix, Boolean qr) {
        double sum = 0;
        for (Split s : splits) {
            if (s.agentNo.equals(a.merchantNo) && s.createTime.startsWith(datePrefix) && (qr == null || qr == "3".equals(s.type))) sum += s.profitAmount;
        }
        return round2(sum);
    }

    double sumCashbacks(Account a, String datePrefix) {
        double sum = 0;
        for (Cashback c : cashbacks) if (c.agentNo.equals(a.merchantNo) && c.createTime.startsWith(datePrefix)) sum += c.activeAmount;
        return round2(sum);
    }

    /** Trade volume on the given terminals, of one type (null = all) and in one period. */
    double tradeVolume(List<Terminal> terms, String type, String datePrefix) {
        Set<String> sns = new LinkedHashSet<>();
        for (Terminal t : terms) sns.add(t.termSn);
        double sum = 0;
        for (Trade t : trades) {
            if (sns.contains(t.termSn) && (type == null || type.equals(t.type)) && t.time.startsWith(datePrefix)) sum += t.amount;
        }
        return round2(sum);
    }

    int nextId() {
        return ++seq;
    }

    String newMerchantNo() {
        int n = 10001;
        while (byNo("A" + n) != null) n++;
        return "A" + n;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String thisMonth() {
        return now().substring(0, 7);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
