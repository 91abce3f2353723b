// Stand-in for the app's backend server: the mall — products, cart, shipping address, orders and
// their logistics.
package com.sytebex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.server.State.Account;
import com.sytebex.server.State.Order;
import com.sytebex.server.StubServer.ApiError;
import com.sytebex.server.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.sytebex.server.StubServer.contains;
import static com.sytebex.server.StubServer.m;
import static com.sytebex.server.StubServer.newestFirst;
import static com.sytebex.server.StubServer.ok;
import static com.sytebex.server.StubServer.page;

class MallApi {

    static void register(StubServer s) {
        s.on(ApiConfig.getShopProUrl, false, MallApi::products);
        s.on(ApiConfig.getShoppingCartProsUrl, false, MallApi::cart);
        s.on(ApiConfig.shopAddressGetUrl, false, MallApi::address);
        s.on(ApiConfig.orderConfirmUrl, false, MallApi::confirmOrder);
        s.on(ApiConfig.cancelOrderUrl, false, MallApi::cancelOrder);
        s.on(ApiConfig.getOrderListUrl, false, MallApi::orders);
        s.on(ApiConfig.getOrderLogisticsUrl, false, MallApi::logistics);
    }

    static Object products(Req r) throws ApiError {
        r.acct("merchantNo");
        String name = r.opt("productName"), model = r.opt("termModel");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Product p : r.s.products) {
            if (!contains(p.name, name) || !contains(p.termModel, model)) continue;
            rows.add(m("id", p.id, "name", p.name, "logo", p.logo, "price", p.price, "stock", p.stock, "termModel", p.termModel,
                    "actReturnDesc", p.actReturnDesc, "reaReturnDesc", p.reaReturnDesc));
        }
        return page(r, rows);
    }

    static Object cart(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.CartItem c : a.cart) {
            State.Product p = r.s.product(c.productId);
            if (p != null) rows.add(m("productId", p.id, "name", p.name, "logo", p.logo, "price", p.price, "quantity", c.quantity));
        }
        return m("data", rows);
    }

    static Object address(Req r) throws ApiError {
        State.Address ad = r.acct("merNo").address;
        if (ad == null) throw new ApiError("暂无收货地址");
        return ad;
    }

    static Order order(Req r, Account a) throws ApiError {
        String id = r.need("orderId", "订单号");
        for (Order o : r.s.orders) if (String.valueOf(o.orderId).equals(id) && o.merNo.equals(a.merchantNo)) return o;
        throw new ApiError("订单不存在");
    }

    static int intOf(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).isJsonPrimitive()) return (int) o.get(k).getAsDouble();
        return 0;
    }

    /** Places an order for the picked products: checks stock and amount, takes the stock, keeps the address. */
    static Object confirmOrder(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        String name = r.need("acceptName", "收货人"), mobile = Req.mobile(r.need("acceptMobile", "收货人手机号"));
        String region = r.need("region", "所在地区"), address = r.need("address", "详细地址");
        if (region.split("-").length < 3) throw new ApiError("请选择所在地区");
        Order o = new Order();
        for (JsonElement e : r.array("itemList")) {
            if (!e.isJsonObject()) continue;
            int pid = intOf(e.getAsJsonObject(), "productId", "id"), qty = intOf(e.getAsJsonObject(), "quantity", "count");
            State.Product p = r.s.product(pid);
            if (p == null) throw new ApiError("商品不存在");
            if (qty <= 0) continue;
            if (p.stock < qty) throw new ApiError(p.name + "库存不足");
            State.Item item = new State.Item();
            item.productId = p.id;
            item.proName = p.name;
            item.logo = p.logo;
            item.price = p.price;
            item.quantity = qty;
            o.itemList.add(item);
            o.amount += p.price * qty;
        }
        if (o.itemList.isEmpty()) throw new ApiError("请选择商品");
        o.amount = State.round2(o.amount);
        if (!r.opt("amount").isEmpty() && Math.abs(r.num("amount", "订单金额") - o.amount) > 0.005) throw new ApiError("订单金额有误，请刷新后重试");
        for (State.Item i : o.itemList) r.s.product(i.productId).stock -= i.quantity;
        o.orderId = r.s.nextId();
        o.orderNo = "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId;
        o.merNo = a.merchantNo;
        o.status = 1;
        o.createTime = State.now();
        o.acceptName = name;
        o.acceptMobile = mobile;
        o.region = region;
        o.address = address;
        r.s.orders.add(o);
        State.Address ad = new State.Address();
        ad.acceptName = name;
        ad.mobile = mobile;
        ad.region = region;
        ad.address = address;
        a.address = ad;
        a.cart.clear();
        return ok(m("orderId", o.orderId, "orderNo", o.orderNo), "提交申请成功");
    }

    static Object cancelOrder(Req r) throws ApiError {
        Order o = order(r, r.acct("merNo"));
        if (o.status == 2) throw new ApiError("订单已发货，无法取消");
        if (o.status == 3) throw new ApiError("订单已取消");
        o.status = 3;
        for (State.Item i : o.itemList) {
            State.Product p = r.s.product(i.productId);
            if (p != null) p.stock += i.quantity;
        }
        return ok(null, "取消订单成功");
    }

    static Object orders(Req r) throws ApiError {
        Account a = r.acct("merNo");
        String status = r.opt("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : newestFirst(r.s.orders, o -> o.merNo.equals(a.merchantNo) && (status.isEmpty() || status.equals(String.valueOf(o.status))),
                o -> o.createTime)) {
            rows.add(m("orderId", o.orderId, "orderNo", o.orderNo, "createTime", o.createTime, "status", o.status, "amount", o.amount,
                    "quantity", o.quantity(), "itemList", o.itemList, "acceptName", o.acceptName, "acceptMobile", o.acceptMobile,
                    "region", o.region, "address", o.address));
        }
        return page(r, rows);
    }

    static Object logistics(Req r) throws ApiError {
        Order o = order(r, r.acct("merNo"));
        if (o.status != 2 || o.logistics == null) throw new ApiError("订单未发货，暂无物流信息");
        return o.logistics;
    }
}
