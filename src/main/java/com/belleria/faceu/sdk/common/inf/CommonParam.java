package com.belleria.faceu.sdk.common.inf;

import android.content.Context;
import android.text.TextUtils;

import com.belleria.faceu.sdk.common.inf.exception.ParamInvalidException;

/**
 * What every engine needs: the caller's context and the keys the SDK vendor issued to the app.
 */
public class CommonParam {

    public Context context;
    public String appKey;
    public String secretKey;
    public String traceId;
    public String notifyUrl;

    public Context getContext() {
        return context;
    }

    public void checkParamValid() throws ParamInvalidException {
        if (context == null)
            throw new ParamInvalidException("context为空");
        if (TextUtils.isEmpty(appKey))
            throw new ParamInvalidException("appKey为空");
        if (TextUtils.isEmpty(secretKey))
            throw new ParamInvalidException("secretKey为空");
    }
}
