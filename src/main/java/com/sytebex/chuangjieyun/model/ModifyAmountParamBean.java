/*
 * Carries activeAmount, agentNo, id and termModel as public strings, set in that constructor
 * order, with no checks.
 */
package com.sytebex.chuangjieyun.model;

public class ModifyAmountParamBean {
    public String activeAmount;
    public String agentNo;
    public String id;
    public String termModel;

    public ModifyAmountParamBean(String activeAmount,String agentNo,String id,String termModel) {
        this.activeAmount = activeAmount;
        this.agentNo = agentNo;
        this.id = id;
        this.termModel = termModel;
    }
}
