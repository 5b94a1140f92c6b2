/*
 * Stand-in for the WeChat SDK's factory, playing a phone whose WeChat client is installed: the API it
 * creates registers, says WeChat is installed, and takes each request that it is sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only a null request fails; the WeChat SDK also refuses requests that fail its
                // argument checks.
                return req != null;
            }
        };
    }
}
