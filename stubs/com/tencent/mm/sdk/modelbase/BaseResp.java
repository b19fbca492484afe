// Stand-in for the WeChat open SDK: an answer from WeChat; its type tells the request kind (5: payment), errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
