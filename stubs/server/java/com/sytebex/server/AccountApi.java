// Stand-in for the app's backend server: login, registration, SMS codes, passwords, the personal
// centre, real-name check, settlement cards, uploads, and the app-wide texts (about, service, banners,
// messages, version).
package com.sytebex.server;

import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.server.State.Account;
import com.sytebex.server.State.Card;
import com.sytebex.server.StubServer.ApiError;
import com.sytebex.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.sytebex.server.StubServer.m;
import static com.sytebex.server.StubServer.newestFirst;
import static com.sytebex.server.StubServer.ok;
import static com.sytebex.server.StubServer.page;

class AccountApi {

    static void register(StubServer s) {
        s.on(ApiConfig.loginUrl, true, AccountApi::login);
        s.on(ApiConfig.registerUrl, true, AccountApi::registerAccount);
        s.on(ApiConfig.sendSmsUrl, true, AccountApi::sendSms);
        s.on(ApiConfig.updatePdUrl, true, AccountApi::updatePassword);
        s.on(ApiConfig.updatePayPdUrl, false, AccountApi::updatePayPassword);
        s.on(ApiConfig.perCenInfoUrl, false, AccountApi::personalCenter);
        s.on(ApiConfig.uploadAvatarUrl, false, AccountApi::uploadAvatar);
        s.on(ApiConfig.uploadUrl, false, AccountApi::upload);
        s.on(ApiConfig.NAME_AUTH_URL, false, AccountApi::nameAuth);
        s.on(ApiConfig.getRealNameBindCardInfoUrl, false, AccountApi::realNameCardInfo);
        s.on(ApiConfig.getMerchantStatusInfoUrl, false, AccountApi::merchantStatus);
        s.on(ApiConfig.shareQrCodeUrl, false, AccountApi::shareQrCode);
        s.on(ApiConfig.getBankCardInfoByNoUrl, false, AccountApi::cardInfoByNo);
        s.on(ApiConfig.addBankCardUrl, false, AccountApi::addBankCard);
        s.on(ApiConfig.getBankCardByMerNoAltUrl, false, AccountApi::cardOfMerchant);
        s.on(ApiConfig.aboutUsUrl, true, r -> m("aboutUs", r.s.about.aboutUs, "kfTel", r.s.about.kfTel));
        s.on(ApiConfig.serviceQqUrl, true, AccountApi::serviceQq);
        s.on(ApiConfig.getLatestVersionUrl, true, AccountApi::latestVersion);
        s.on(ApiConfig.bannerListUrl, false, AccountApi::banners);
        s.on(ApiConfig.messageListByTypeUrl, false, AccountApi::messages);
    }

    static Object login(Req r) throws ApiError {
        String name = r.need("loginName", "账号"), password = r.need("password", "密码");
        Account a = r.s.byMobile(name);
        if (a == null) a = r.s.byNo(name);
        if (a == null) throw new ApiError("账号不存在");
        if (!a.loginPass.equals(password)) throw new ApiError("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        r.s.tokens.put(token, a.merchantNo);
        return ok(m("token", token, "merchantNo", a.merchantNo, "roleId", a.roleId, "mobileNo", a.mobileNo, "name", a.name()), "登录成功");
    }

    static Object registerAccount(Req r) throws ApiError {
        String mobile = Req.mobile(r.need("mobileNo", "手机号"));
        String pass = r.need("loginPass", "密码"), code = r.need("verifyCode", "验证码"), sn = r.need("sn", "邀请码");
        if (pass.length() < 6) throw new ApiError("密码不能少于6位");
        if (r.s.byMobile(mobile) != null) throw new ApiError("该手机号已注册");
        Account inviter = r.s.byNo(sn);
        if (inviter == null) throw new ApiError("邀请码无效");
        checkSms(r, mobile, "1", code);
        Account a = new Account();
        a.id = String.valueOf(r.s.nextId());
        a.merchantNo = r.s.newMerchantNo();
        a.parentNo = inviter.merchantNo;
        a.mobileNo = mobile;
        a.loginPass = pass;
        a.createTime = State.now();
        r.s.accounts.add(a);
        return ok(m("merNo", a.merchantNo), "注册成功");
    }

    /** The SMS gateway: a fresh code per mobile and type, printed on the console as the phone would show it. */
    static Object sendSms(Req r) throws ApiError {
        String mobile = Req.mobile(r.need("mobile", "手机号")), type = r.need("type", "短信类型");
        Account a = r.s.byMobile(mobile);
        if ("1".equals(type)) {
            if (a != null) throw new ApiError("该手机号已注册");
        } else if ("2".equals(type)) {
            if (a == null) throw new ApiError("该手机号未注册");
        } else if ("3".equals(type)) {
            if (r.me == null) throw new ApiError(StubServer.EXPIRED, "登录已过期，请重新登录");
            if (a != r.me) throw new ApiError("请输入本账号绑定的手机号");
        } else {
            throw new ApiError("短信类型错误");
        }
        String code = String.format("%06d", r.s.random.nextInt(1000000));
        r.s.sms.put(mobile + "|" + type, new State.Sms(code, new java.util.Date().getTime()));
        r.s.lastSms.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + " (type " + type + "): 您的验证码是" + code + "，10分钟内有效");
        return ok(null, "验证码发送成功");
    }

    /** Checks and uses up the code last sent to the mobile for this type; codes last ten minutes. */
    static void checkSms(Req r, String mobile, String type, String code) throws ApiError {
        State.Sms sms = r.s.sms.get(mobile + "|" + type);
        if (sms == null || new java.util.Date().getTime() - sms.time > 10 * 60 * 1000) throw new ApiError("验证码已失效，请重新获取");
        if (!sms.code.equals(code)) throw new ApiError("验证码错误");
        r.s.sms.remove(mobile + "|" + type);
    }

    static Object updatePassword(Req r) throws ApiError {
        String mobile = Req.mobile(r.need("mobileNo", "手机号"));
        String pass = r.need("loginPass", "新密码"), code = r.need("verifyCode", "验证码");
        if (pass.length() < 6) throw new ApiError("密码不能少于6位");
        Account a = r.s.byMobile(mobile);
        if (a == null) throw new ApiError("该手机号未注册");
        checkSms(r, mobile, "2", code);
        a.loginPass = pass;
        r.s.tokens.values().removeIf(a.merchantNo::equals);
        return ok(null, "修改密码成功");
    }

    static Object updatePayPassword(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        String mobile = r.need("mobileNo", "手机号"), pay = r.need("payPassword", "支付密码"), code = r.need("verifyCode", "验证码");
        if (!pay.matches("\\d{6}")) throw new ApiError("支付密码须为6位数字");
        if (!mobile.equals(a.mobileNo)) throw new ApiError("手机号与账号不符");
        checkSms(r, mobile, "3", code);
        a.payPassword = pay;
        return ok(null, "支付密码设置成功");
    }

    static Object personalCenter(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        State s = r.s;
        int merchants = 0, stock = 0;
        for (State.Terminal t : s.terminalsUnder(a)) {
            if (t.merchantName != null) merchants++;
            else if (a.merchantNo.equals(t.ownerNo)) stock++;
        }
        return m("rmStatus", a.nameStatus, "settleStatus", s.cardOf(a) != null ? "Y" : "N", "name", a.name(),
                "avatar", a.avatar == null ? "" : a.avatar, "mobileNo", a.mobileNo,
                "agentNum", String.valueOf(s.descendants(a).size()), "merNum", String.valueOf(merchants), "repertory", String.valueOf(stock),
                "allBalance", splitBalance(s, a) + cashbackBalance(s, a),
                "monthMoney", State.round2(s.sumSplits(a, State.thisMonth()) + s.sumCashbacks(a, State.thisMonth())),
                "dayMoney", State.round2(s.sumSplits(a, State.today()) + s.sumCashbacks(a, State.today())));
    }

    static double splitBalance(State s, Account a) {
        return State.round2(s.sumSplits(a, "") - s.withdrawn(a, "SPLIT"));
    }

    static double cashbackBalance(State s, Account a) {
        return State.round2(s.sumCashbacks(a, "") - s.withdrawn(a, "CASHBACK"));
    }

    static Object uploadAvatar(Req r) throws ApiError {
        String avatar = r.need("avatar", "头像"), phone = r.need("phoneNo", "手机号");
        if (r.s.byMobile(phone) != r.me) throw new ApiError("手机号与账号不符");
        r.me.avatar = avatar;
        return ok(null, "头像上传成功");
    }

    /** Keeps the uploaded file and answers the URL it is served back at. */
    static Object upload(Req r) throws ApiError {
        byte[] file = r.files.containsKey("file") ? r.files.get("file") : r.files.values().stream().findFirst().orElse(null);
        if (file == null) throw new ApiError("请选择上传的文件");
        if (file.length == 0) throw new ApiError("上传的文件为空");
        boolean png = file.length > 4 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        String name = r.s.nextId() + (png ? ".png" : ".jpg");
        r.s.files.put(name, file);
        return ok(r.server.base + "files/" + name, "上传成功");
    }

    static Object nameAuth(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        String name = r.need("realName", "真实姓名"), idNo = Req.idCard(r.need("idCardNo", "身份证号"));
        String front = r.need("idCardFront", "身份证正面照片"), back = r.need("idCardBack", "身份证反面照片");
        if ("Y".equals(a.nameStatus)) throw new ApiError("已完成实名认证，请勿重复提交");
        a.realName = name;
        a.idCardNo = idNo.toUpperCase();
        a.idCardFront = front;
        a.idCardBack = back;
        a.nameStatus = "Y";
        a.auTime = State.now();
        return ok(null, "实名认证成功");
    }

    static Object realNameCardInfo(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        Card c = r.s.cardOf(a);
        return m("nameStatus", a.nameStatus, "cardStatus", c != null ? "Y" : "N", "name", a.realName == null ? "" : a.realName,
                "idNo", a.idCardNo == null ? "" : a.idCardNo, "cardNo", c != null ? c.bankAcctNo : "");
    }

    static Object merchantStatus(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        return m("feeStatus", a.fee != null ? 1 : 0, "autidStatus", "Y".equals(a.nameStatus) ? 1 : 0, "merNo", a.merchantNo);
    }

    static Object shareQrCode(Req r) throws ApiError {
        Account a = r.acct("agentNo");
        return m("linkUrl", r.server.base + "register/" + a.merchantNo, "photoList", r.s.posters, "inviteCode", a.merchantNo);
    }

    static State.BankBin bin(Req r, String cardNo) throws ApiError {
        if (!cardNo.matches("\\d{16,19}")) throw new ApiError("银行卡号格式不正确");
        for (State.BankBin b : r.s.bankBins) if (cardNo.startsWith(b.bin)) return b;
        throw new ApiError("暂不支持该银行的银行卡");
    }

    static Object cardInfoByNo(Req r) throws ApiError {
        State.BankBin b = bin(r, r.need("cardNo", "银行卡号"));
        return m("bankName", b.bankName, "logo", b.logo);
    }

    static Object addBankCard(Req r) throws ApiError {
        Account a = r.acct("merchantNo");
        if (!"Y".equals(a.nameStatus)) throw new ApiError("请先完成实名认证");
        String cardNo = r.need("bankAcctNo", "银行卡号"), mobile = Req.mobile(r.need("bankAcctBindMobile", "预留手机号"));
        State.BankBin b = bin(r, cardNo);
        String name = r.opt("name"), idNo = r.opt("idCardNo");
        if (!name.isEmpty() && !name.equals(a.realName)) throw new ApiError("持卡人姓名与实名信息不一致");
        if (!idNo.isEmpty() && !idNo.equalsIgnoreCase(a.idCardNo)) throw new ApiError("身份证号与实名信息不一致");
        Card c = r.s.cardOf(a);
        if (c == null) {
            c = new Card();
            c.id = String.valueOf(r.s.nextId());
            c.merchantNo = a.merchantNo;
            r.s.cards.add(c);
        }
        c.bankAcctNo = cardNo;
        c.bankName = b.bankName;
        c.logo = b.logo;
        c.bankAcctBindMobile = mobile;
        c.name = a.realName;
        c.idCardNo = a.idCardNo;
        return ok(null, "绑卡成功");
    }

    static Object cardOfMerchant(Req r) throws ApiError {
        Card c = r.s.cardOf(r.acct("merchantNo"));
        if (c == null) throw new ApiError("暂未绑定结算卡");
        return m("id", c.id, "logo", c.logo, "bankName", c.bankName, "bankAcctNo", c.bankAcctNo,
                "bankAcctBindMobile", c.bankAcctBindMobile, "name", c.name);
    }

    static Object serviceQq(Req r) throws ApiError {
        if (r.s.serviceQq.isEmpty()) throw new ApiError("暂无客服");
        return m("kfQq", r.s.serviceQq.get(0), "qqList", r.s.serviceQq);
    }

    static Object latestVersion(Req r) throws ApiError {
        if (!"ANDROID".equalsIgnoreCase(r.need("os", "系统类型"))) throw new ApiError("暂不支持该系统");
        State.Version v = r.s.version;
        return m("version", v.version, "updateUrl", v.updateUrl, "content", v.content);
    }

    static Object banners(Req r) throws ApiError {
        String location = r.need("location", "位置");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Banner b : r.s.banners) if (b.location.equals(location)) rows.add(m("picture", b.picture, "linkUrl", b.linkUrl));
        return m("totalRecord", rows.size(), "data", rows);
    }

    static Object messages(Req r) throws ApiError {
        Account a = r.acct("merNo");
        String type = r.need("type", "消息类型");
        return page(r, newestFirst(r.s.messages, msg -> msg.type.equals(type) && (msg.merNo.isEmpty() || msg.merNo.equals(a.merchantNo)),
                msg -> msg.createTime));
    }
}
