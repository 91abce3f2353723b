/*
 * Holds the server address and every request URL as public static strings, grouped by area:
 * account, system, settlement card, agent and merchant, machines, shop and orders, wallet and
 * ranking. Each URL is built once, when the class is first loaded, by joining HOST with a fixed
 * path. HOST is therefore read a single time, and its value is fixed into every URL. Several
 * upper-case fields are second names that copy a lower-case field. None of the fields is final, so
 * any code may reassign them, but reassigning one never updates another field that was built from
 * it.
 */
package com.sytebex.chuangjieyun.config;

/**
 * Server address and request URLs. HOST (system property api.host) points at the backend stand-in (stubs/server) on this
 * machine; platformType / PLATFORMTYPE is the code the server answers on success.
 */
public class ApiConfig {

    public static String HOST = System.getProperty("api.host", "http://127.0.0.1:18080/");

    // 成功返回码
    public static String platformType = "1";
    /**
     * Copies the value of platformType at class load. Assigning platformType later leaves
     * PLATFORMTYPE at "1", and the reverse holds too, so code comparing against one of them sees
     * only that field's own changes.
     */
    public static String PLATFORMTYPE = platformType;

    // 账户
    public static String loginUrl = HOST + "api/user/login";
    public static String registerUrl = HOST + "api/user/register";
    public static String sendSmsUrl = HOST + "api/user/sendSms";
    public static String updatePdUrl = HOST + "api/user/updatePassword";
    public static String updatePayPdUrl = HOST + "api/user/updatePayPassword";
    public static String perCenInfoUrl = HOST + "api/user/perCenInfo";
    public static String uploadAvatarUrl = HOST + "api/user/uploadAvatar";
    public static String uploadUrl = HOST + "api/file/upload";
    /**
     * Same string as uploadUrl at load time; the two are separate fields from then on.
     */
    public static String UPLOAD_IMAGE_URL = uploadUrl;
    public static String NAME_AUTH_URL = HOST + "api/user/nameAuth";
    public static String getRealNameBindCardInfoUrl = HOST + "api/user/realNameBindCardInfo";
    public static String getMerchantStatusInfoUrl = HOST + "api/user/merchantStatusInfo";
    /**
     * Second name for getMerchantStatusInfoUrl, fixed to its value at class load.
     */
    public static String MERCHANT_STATUS = getMerchantStatusInfoUrl;
    public static String shareQrCodeUrl = HOST + "api/user/shareQrCode";

    // 系统
    public static String aboutUsUrl = HOST + "api/sys/aboutUs";
    public static String serviceQqUrl = HOST + "api/sys/serviceQq";
    public static String getLatestVersionUrl = HOST + "api/sys/latestVersion";
    public static String bannerListUrl = HOST + "api/sys/bannerList";
    /**
     * Alias of bannerListUrl, copied at class load.
     */
    public static String BANNER_LIST = bannerListUrl;
    public static String messageListByTypeUrl = HOST + "api/message/listByType";

    // 结算卡
    public static String addBankCardUrl = HOST + "api/card/add";
    public static String getBankCardInfoByNoUrl = HOST + "api/card/infoByNo";
    public static String getBankCardByMerNoAltUrl = HOST + "api/card/byMerNo";

    // 代理 / 商户
    public static String getSubordinateUrl = HOST + "api/agent/subordinate";
    /**
     * Same endpoint as getSubordinateUrl, copied at class load; agencyListUrl below is a different
     * path.
     */
    public static String AGENCY_LIST = getSubordinateUrl;
    public static String agencyListUrl = HOST + "api/agent/agencyList";
    public static String otherAgencyListUrl = HOST + "api/agent/otherAgencyList";
    public static String getMerListUrl = HOST + "api/agent/merList";
    public static String getMerPerfectStateUrl = HOST + "api/agent/merPerfectState";
    public static String getMerBasicInfoNewUrl = HOST + "api/agent/merBasicInfo";
    public static String updateMerNewUrl = HOST + "api/agent/updateMer";
    public static String getMerFeeInfoUrl = HOST + "api/agent/merFeeInfo";
    public static String getSupAndSubMerFeeInfoUrl = HOST + "api/agent/supAndSubMerFeeInfo";
    public static String updateMerFeeInfoUrl = HOST + "api/agent/updateMerFeeInfo";
    public static String getProductCashBackAgentUrl = HOST + "api/agent/productCashBack";
    public static String updateAgentActiveProductAmountUrl = HOST + "api/agent/updateActiveAmount";
    public static String effectiveMerchantUrl = HOST + "api/merchant/effective";
    public static String terminalMerchantListUrl = HOST + "api/merchant/terminalMerchantList";
    public static String promoteUrl = HOST + "api/agent/promote";

    // 机具
    public static String getProRepUrl = HOST + "api/pos/productRepertory";
    public static String putOnOffSaleUrl = HOST + "api/pos/putOnOffSale";
    /**
     * The upper-case names here are full URLs of their own, not aliases like UPLOAD_IMAGE_URL or
     * BANNER_LIST above.
     */
    public static String ALLOT_MACHINE_LIST = HOST + "api/pos/allotMachineList";
    public static String MACHINE_ALLOT = HOST + "api/pos/machineAllot";
    public static String firmListUrl = HOST + "api/pos/firmList";
    public static String getTermModelListUrl = HOST + "api/pos/termModelList";
    public static String addPosOneselfUrl = HOST + "api/pos/addPosOneself";
    public static String listPosZbUrl = HOST + "api/pos/listPosZb";
    public static String zbPosNetInUrl = HOST + "api/pos/zbPosNetIn";
    public static String applyWeaningUrl = HOST + "api/pos/applyWeaning";
    public static String auditListUrl = HOST + "api/pos/auditList";
    public static String confirmAuditWeaningUrl = HOST + "api/pos/confirmAuditWeaning";
    public static String posStatisticsUrl = HOST + "api/pos/statistics";
    public static String posStatisticsDetailUrl = HOST + "api/pos/statisticsDetail";
    public static String posFeeTemplateListUrl = HOST + "api/pos/feeTemplateList";
    public static String posFeeTemplateUpdateUrl = HOST + "api/pos/feeTemplateUpdate";
    public static String QUERY_TERM_RATE = HOST + "api/pos/queryTermRate";
    public static String UPDATE_TERM_RATE = HOST + "api/pos/updateTermRate";
    public static String getUpdateFeeInfoUrl = HOST + "api/pos/updateFeeInfo";

    // 商城 / 订单
    public static String getShopProUrl = HOST + "api/shop/products";
    public static String getShoppingCartProsUrl = HOST + "api/shop/cartProducts";
    public static String shopAddressGetUrl = HOST + "api/shop/address";
    public static String orderConfirmUrl = HOST + "api/order/confirm";
    public static String cancelOrderUrl = HOST + "api/order/cancel";
    public static String getOrderListUrl = HOST + "api/order/list";
    public static String getOrderLogisticsUrl = HOST + "api/order/logistics";

    // 钱包 / 排行
    public static String getSplitAmountUrl = HOST + "api/wallet/splitAmount";
    public static String splitListUrl = HOST + "api/wallet/splitList";
    public static String cashbackListUrl = HOST + "api/wallet/cashbackList";
    public static String splitUrl = HOST + "api/rank/split";
    public static String tradeListUrl = HOST + "api/rank/trade";
    public static String posCountUrl = HOST + "api/rank/posCount";

    // 提现 / 单据 / 排行详情 / 调拨明细 / 返现信息
    public static String splitDepositUrl = HOST + "api/wallet/splitDeposit";
    public static String cashBackDepositUrl = HOST + "api/wallet/cashBackDeposit";
    public static String depositRecordUrl = HOST + "api/wallet/depositRecord";
    public static String dealFormUrl = HOST + "api/wallet/dealForm";
    public static String rankDetailUrl = HOST + "api/rank/detail";
    public static String allotDetailsUrl = HOST + "api/pos/allotDetails";
    public static String getMerCashBackUrl = HOST + "api/agent/merCashBack";
    public static String updateMerCashBackUrl = HOST + "api/agent/updateMerCashBack";
}
