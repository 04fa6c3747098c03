/*
 * Shares a web page link to WeChat through the WeChat Open SDK. It checks that WeChat is
 * installed, builds a webpage message with a title, a description and a 150×150 thumbnail made
 * from a drawable resource, and sends it to the chosen scene. The result of sendReq is not checked
 * here.
 */
package com.bj.winstar.forest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    public static void shareWebpage(Context context,String webpageUrl,String title,
                                    String description, int thumb,int scene){
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Without WeChat installed, the user only sees a toast and nothing is sent.
        if(!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumb id must name a decodable bitmap resource; a null decode would fail in the
        // scaling call below.
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), thumb);
        Bitmap thumb150 = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
        // createScaledBitmap can return the same object, so the source is recycled only when a new
        // bitmap was made.
        if (thumb150 != thumbBmp) {
            thumbBmp.recycle();
        }
        // Passing true makes compressThumb recycle thumb150 after encoding, so thumb150 must not
        // be used afterwards.
        msg.thumbData = compressThumb(thumb150, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = scene;

        api.sendReq(req);

    }

    private static String buildTransactionId(String type) {
        // Builds the id as the type followed by the current milliseconds, for example
        // webpage123456; a null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static byte[] compressThumb(Bitmap bmp, boolean need) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (need) {
            bmp.recycle();
        }
        byte[] thumbData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thumbData;
    }
}
