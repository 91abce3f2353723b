package com.belleria.faceu.sdk.common.inf;

import com.belleria.faceu.sdk.common.inf.exception.ParamInvalidException;

/**
 * Which sides of the ID card the OCR step reads.
 */
public class IDCardOperation {

    public static final int FRONT = 0;
    public static final int BACK = 1;
    public static final int BOTH = 2;

    public static void checkValid(int operation) throws ParamInvalidException {
        if (operation != FRONT && operation != BACK && operation != BOTH)
            throw new ParamInvalidException("身份证操作类型无效:" + operation);
    }

    /** Auth compares the face with the card holder, so the portrait side must be read. */
    public static void checkValidForAuth(int operation) throws ParamInvalidException {
        if (operation != FRONT && operation != BOTH)
            throw new ParamInvalidException("实名认证需要识别身份证人像面:" + operation);
    }
}
