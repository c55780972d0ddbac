/*
 * Wraps the app's third-party (WeChat) login network calls. Four GET requests go straight to
 * WeChat's sns endpoints: exchanging an authorization code, refreshing a token, checking a token
 * and fetching the profile. Each hands its body to parseResult, which turns a non-zero errcode
 * into onFail and otherwise deserializes the entity the caller asked for. The three login methods
 * gather device identifiers and fall back to a persisted UDID when none can be read. They attach
 * location and, in two of them, an encrypted sign string, then POST through addCommonParams to the
 * app server. Results reach the caller's ReqCallback asynchronously; transport errors report -2
 * for WeChat calls and -1 for server calls.
 */
package com.lanlanix.youtan.login.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.UserApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.login.entity.ThirdPartyInfo;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.PhoneUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.sdk.TLSConfiguration;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import okhttp3.Call;

/**
 *
 * 第三方登录
 *
 */
public class ThirdLoginService extends BaseHttpService {

    /**
     * Feeds the num part of the sign string: nextDouble() lies in [0, 1), so
     * nextDouble()*1000+1000 lies in [1000, 2000), for example 0.25 gives "1250.0".
     */
    private static final SecureRandom SIGN_RANDOM = new SecureRandom();

    /**
     * 通过用户授权的方式来获取用户基本信息
     * https://api.weixin.qq.com/sns/oauth2/access_token?appid=微信应用ID&secret=WX_APP_SECRET&code=CODE&grant_type=authorization_code
     * @param param
     * @param reqCallback
     */
    public void getWxAccessToken(String param, final ReqCallback<WxOpenInfo> reqCallback) {
        // Exchanges the authorization code passed as param for tokens, with app id and secret read
        // from TLSConfiguration; the call is asynchronous, so the callback fires later from the
        // HTTP library.
        MichatOkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", TLSConfiguration.WX_APP_ID)
                .addParams("secret", TLSConfiguration.WX_APP_SECRET)
                .addParams("code", param)
                .addParams("grant_type", "authorization_code")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // -2 marks a transport failure on the WeChat calls, kept apart from the -3 that
                // parseResult uses for empty or unreadable bodies.
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // the body carries access and refresh tokens, so it is not logged
                KLog.w("response received");
                parseResult(response,WxOpenInfo.class,reqCallback);
            }
        });
    }

    /**
     * 使用refresh_token刷新access_token
     * https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=KW&grant_type=refresh_token&refresh_token=RET
     * @param param
     * @param reqCallback
     */
    public void getWxRefreshToken(String param, final ReqCallback<WxOpenInfo> reqCallback) {
        // Unlike the code exchange, this request carries no secret; param is sent as refresh_token
        // and the reply is parsed into the same WxOpenInfo shape.
        MichatOkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/refresh_token")
                .addParams("appid", TLSConfiguration.WX_APP_ID)
                .addParams("grant_type", "refresh_token")
                .addParams("refresh_token", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // the body carries access and refresh tokens, so it is not logged
                KLog.w("response received");
                parseResult(response,WxOpenInfo.class,reqCallback);
            }
        });
    }

    /**
     * 检查授权凭证（access_token）是否有效
     * https://api.weixin.qq.com/sns/auth?access_token=ACCESS_TOKEN&openid=OPENID
     */
    public void getWxRefreshToken(String key, String param, final ReqCallback<WxOpenInfo> reqCallback) {
        // This overload calls sns/auth with key as openid and param as access_token; the body is
        // still parsed as WxOpenInfo, so only a non-zero errcode is treated as failure.
        MichatOkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/auth")
                .addParams("openid", key)
                .addParams("access_token", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response,WxOpenInfo.class,reqCallback);
            }
        });
    }

    /**
     * 获取用户个人信息（UnionID机制）
     * https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID
     *
     * @param reqCallback
     */
    public void getWxUserinfo(String key, String param, final ReqCallback<WxUserInfo> reqCallback) {
        // key is sent as openid and param as access_token; lang is fixed to zh_CN so profile text
        // comes back in that locale.
        MichatOkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("openid", key)
                .addParams("lang", "zh_CN")
                .addParams("access_token", param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                parseResult(response, WxUserInfo.class, reqCallback);
            }
        });
    }


    /**
     * Shared by all four WeChat calls: empty body gives -3, a non-zero errcode gives onFail with
     * WeChat's own code and message, anything else is deserialized with Gson into className and
     * passed to onSuccess.
     */
    private void parseResult(String response, Class<?> className, ReqCallback reqCallback){
        if(TextUtils.isEmpty(response)){
            reqCallback.onFail(-3, "数据错误");
            return;
        }

        try {
            // Throws for a body that is not JSON or not a JSON object; the catch below maps that
            // to -3 "数据错误".
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
            // Both default so that a successful body, which carries neither field, falls through
            // to deserialization.
            int errcode = 0;
            String errmsg = "";
            if (jsonObject.has("errcode")) {
                errcode = jsonObject.get("errcode").getAsInt();
            }

            if (jsonObject.has("errmsg")) {
                errmsg = jsonObject.get("errmsg").getAsString();
            }

            // For example {"errcode":40029,"errmsg":"invalid code"} calls onFail(40029, "invalid
            // code") and skips deserialization.
            if (errcode != 0 ) {
                reqCallback.onFail(errcode, errmsg);
                return;
            }
            Gson gson = new Gson();
            // className is Class<?> and reqCallback is raw, so the compiler does not check that
            // the two match; each caller passes the class that fits its callback's type.
            reqCallback.onSuccess(gson.fromJson(jsonObject, className));
        } catch (Exception e) {
            e.printStackTrace();
            reqCallback.onFail(-3, "数据错误");
        }
    }


    /**
     * Registers or binds a third-party account on the app server via USER_REG_BIND; unlike
     * thirdLogin, success is reported with onSuccess(null) and the response data is not parsed.
     */
    public void thirdLoginV2(
            String invitation_code,
			String type,
			String sex,
			String area,
			String headph0,
			String number,
			String openkey, 
			String userinfo,
            String imei,
			String location,
			String latitude,
			String longitude,
            final ReqCallback<ThirdPartyInfo> reqCallback) {

    	String strUserInfo = "sdfgadgadsfadsfadsfadsfasdfasdfsadfasdfasdf";
    	if(StringUtil.isEmpty(strUserInfo)){
    		strUserInfo = "";
    	}
		// imei_2 holds the device IMEI from PhoneUtil, kept apart from the imei parameter, which
		// is sent in the pwd field.
		String udid = PhoneUtil.getUUIDMD5();
    	String imei_2 = PhoneUtil.getIMEI();
    	String imsi = PhoneUtil.getIMSI();
    	String deviceId = PhoneUtil.getAndroidID();
    	String mac = PhoneUtil.getAdresseMAC();
    	
        // IMEI, MAC and IMSI are reset to "" whenever StringUtil.isEmpty reports them empty; udid
        // and deviceId are not touched here.
        if (StringUtil.isEmpty(imei_2)) {
            imei_2 = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }
        
        // The fallback runs only when udid, MAC, IMEI and IMSI are all empty: it prefers the UDID
        // stored on the SD card, then the "UDID" key in the "systemsetting" preferences, and only
        // if both are empty generates a new one.
        if(StringUtil.isEmpty(udid) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei_2) &&StringUtil.isEmpty(imsi) && StringUtil.isEmpty(udid)){
			SPUtil spUtil = new SPUtil("systemsetting");
			if(StringUtil.isEmpty(FileUtil.readFileBySD())){//本地SD卡
				//SharedPreferences读取
				if(StringUtil.isEmpty(spUtil.getString("UDID"))){
					// A fixed prefix plus StringUtil.getStringRandom(12); it is written to both
					// the SD file and the preferences so later calls find the same UDID.
					udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil.getStringRandom(12);
					FileUtil.writeFileToSD(udid);
					spUtil.put("UDID", udid);
				}else{
					udid = spUtil.getString("UDID");
				}
			}else{
				// Reads the SD file again rather than reusing the value checked above.
				udid = FileUtil.readFileBySD();
			}
	    }
        
    	
    	if(StringUtil.isEmpty(location)){
    		location = "";
    	}
    	if(StringUtil.isEmpty(latitude)){
    		latitude = "";
    	}
    	if(StringUtil.isEmpty(longitude)){
    		longitude = "";
    	}
    	// Builds the plain text to sign, for example udid=U&imei=I&num=1250.0 with the random num
    	// giving each request a different string.
    	String encodeStr = "udid="+udid+"&imei="+imei_2+"&num="+((SIGN_RANDOM.nextDouble()*1000+1000)+"");
        try {
			// Encrypts with the embedded public key through MD5Utils; if any exception is thrown
			// the stack trace is printed and encodeStr keeps the plain text built above.
			encodeStr = MD5Utils.encrypt(encodeStr, MD5Utils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\nKzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\nnDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\nvWovg7un4OPlqLkFXQIDAQAB"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Server field names differ from the parameters: headph0 goes as headpho, userinfo as
        // nickname, number as token, openkey as openid and the imei parameter as pwd.
        addCommonParams(MichatOkHttpUtils.post(),UserApi.getInstance().USER_REG_BIND(MiChatApplication.HOST))
		        .addParams("userinfo",strUserInfo)
                .addParams("type",type)
                .addParams("sex",sex)
                .addParams("area",area)
                .addParams("headpho",headph0)
                .addParams("nickname",userinfo)
                .addParams("token",number)
                .addParams("openid",openkey)
		        .addParams("udid",udid)
                .addParams("sign",encodeStr)
                .addParams("imei",imei_2)
                .addParams("mac",mac)
                .addParams("imsi",imsi)
                .addParams("pwd",imei)
                .addParams("deviceId",deviceId)
                .addParams("location",location)
                .addParams("latitude",latitude)
                .addParams("longitude",longitude)
		        .addParams("invitation_code",invitation_code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // Server-call transport failures use -1, unlike the -2 of the WeChat calls.
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
				try{
					if (result.isSuccess()) {
						// Returns before the error branch; an exception inside isSuccess is
						// printed and falls through to the errno checks below.
						reqCallback.onSuccess(null);
						return;
					}
				}catch (Exception e){
					e.printStackTrace();
				}
                // Errno 612 sends the response's JSON data as text instead of the content message,
                // so callers handling 612 receive structured data in the message argument.
                if (result.getErrno() == 612){
                    reqCallback.onFail(result.getErrno(), result.getJsonData().toString());
                }else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }
    
    /**
     * 第三方账号登录
     *
     */
    public void thirdLogin(
            String invitation_code,
			String type,
			String sex,
			String area,
			String headph0,
			String number,
			String openkey,
			String userinfo,
            String imei,
			String location,
			String latitude,
			String longitude,
            final ReqCallback<ThirdPartyInfo> reqCallback) {

    	String strUserInfo = "sdfgadgadsfadsfadsfadsfasdfasdfsadfasdfasdf";
    	if(StringUtil.isEmpty(strUserInfo)){
    		strUserInfo = "";
    	}
        
		String udid = PhoneUtil.getUUIDMD5();
    	String imei_2 = PhoneUtil.getIMEI();
    	String imsi = PhoneUtil.getIMSI();
    	String deviceId = PhoneUtil.getAndroidID();
    	String mac = PhoneUtil.getAdresseMAC();
    	
        if (StringUtil.isEmpty(imei_2)) {
            imei_2 = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }
        
        if(StringUtil.isEmpty(udid) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei_2) &&StringUtil.isEmpty(imsi) && StringUtil.isEmpty(udid)){
			SPUtil spUtil = new SPUtil("systemsetting");
			if(StringUtil.isEmpty(FileUtil.readFileBySD())){//本地SD卡
				//SharedPreferences读取
				if(StringUtil.isEmpty(spUtil.getString("UDID"))){
					udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil.getStringRandom(12);
					FileUtil.writeFileToSD(udid);
					spUtil.put("UDID", udid);
				}else{
					udid = spUtil.getString("UDID");
				}
			}else{
				udid = FileUtil.readFileBySD();
			}
	    }
        
    	
    	if(StringUtil.isEmpty(location)){
    		location = "";
    	}
    	if(StringUtil.isEmpty(latitude)){
    		latitude = "";
    	}
    	if(StringUtil.isEmpty(longitude)){
    		longitude = "";
    	}
    	String encodeStr = "udid="+udid+"&imei="+imei_2+"&num="+((SIGN_RANDOM.nextDouble()*1000+1000)+"");
        try {
			encodeStr = MD5Utils.encrypt(encodeStr, MD5Utils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\nKzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\nnDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\nvWovg7un4OPlqLkFXQIDAQAB"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Same device, location and sign handling as thirdLoginV2, but this overload posts to
        // USER_BY_THIRD and returns the parsed account on success.
        addCommonParams(MichatOkHttpUtils.post(),UserApi.getInstance().USER_BY_THIRD(MiChatApplication.HOST))
		        .addParams("userinfo",strUserInfo)
                .addParams("type",type)
                .addParams("sex",sex)
                .addParams("area",area)
                .addParams("headpho",headph0)
                .addParams("nickname",userinfo)
                .addParams("token",number)
                .addParams("openid",openkey)
		        .addParams("udid",udid)
                .addParams("sign",encodeStr)
                .addParams("imei",imei_2)
                .addParams("mac",mac)
                .addParams("imsi",imsi)
                .addParams("pwd",imei)
                .addParams("deviceId",deviceId)
                .addParams("location",location)
                .addParams("latitude",latitude)
                .addParams("longitude",longitude)
		        .addParams("invitation_code",invitation_code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
                try{
                    if (result.isSuccess()) {
                        // If the JSON does not fit ThirdPartyInfo, the exception is printed and
                        // control falls through to the errno-based onFail below instead of
                        // reporting success.
                        ThirdPartyInfo entity = gson.fromJson(result.getJsonResp(), ThirdPartyInfo.class);
                        reqCallback.onSuccess(entity);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // 612 again carries the JSON data as the failure message; other errnos carry the
                // server content text.
                if (result.getErrno() == 612){
                    reqCallback.onFail(result.getErrno(), result.getJsonData().toString());
                }else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }


    /**
     * Encrypts data with an RSA public key given as X.509 (SubjectPublicKeyInfo) encoded bytes;
     * any key or cipher error is thrown to the caller.
     */
    public byte[] rsaPublic(byte[] data, byte[] publicKey) throws Exception{
        //生成公钥
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey1 = keyFactory.generatePublic(keySpec);

        //数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // ECB with PKCS#1 padding encrypts one block, and the output length equals the key size,
        // for example 128 bytes for a 1024-bit key.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey1);
        // PKCS#1 v1.5 padding caps the input at key size minus 11 bytes, for example 117 bytes for
        // a 1024-bit key; longer data makes doFinal throw.
        return cipher.doFinal(data);
    }

    /**
     * 第三方账号登录
     *
     */
    public void thirdLogin(
			String type,
			String sex,
			String area,
			String headph0,
			String number,
			String openkey,
			String userinfo,
			String pwd,
			String location,
			String latitude,
			String longitude,
            final ReqCallback<ThirdPartyInfo> reqCallback) {

    	String strUserInfo = "sdfgadgadsfadsfadsfadsfasdfasdfsadfasdfasdf";
    	if(StringUtil.isEmpty(strUserInfo)){
    		strUserInfo = "";
    	}
        
		// This overload reads the device IMEI into imei and sends the caller's pwd argument
		// unchanged in the pwd field.
		String udid = PhoneUtil.getUUIDMD5();
    	String imei = PhoneUtil.getIMEI();
    	String imsi = PhoneUtil.getIMSI();
    	String deviceId = PhoneUtil.getAndroidID();
    	String mac = PhoneUtil.getAdresseMAC();
    	
        if (StringUtil.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }
        
        // Same UDID fallback order as the other login methods: SD file, then preferences, then a
        // newly generated value saved to both.
        if(StringUtil.isEmpty(udid) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei) &&StringUtil.isEmpty(imsi) && StringUtil.isEmpty(udid)){
			SPUtil spUtil = new SPUtil("systemsetting");
			if(StringUtil.isEmpty(FileUtil.readFileBySD())){//本地SD卡
				//SharedPreferences读取
				if(StringUtil.isEmpty(spUtil.getString("UDID"))){
					udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtil.getStringRandom(12);
					FileUtil.writeFileToSD(udid);
					spUtil.put("UDID", udid);
				}else{
					udid = spUtil.getString("UDID");
				}
			}else{
				udid = FileUtil.readFileBySD();
			}
	    }
        
    	
    	if(StringUtil.isEmpty(location)){
    		location = "";
    	}
    	if(StringUtil.isEmpty(latitude)){
    		latitude = "";
    	}
    	if(StringUtil.isEmpty(longitude)){
    		longitude = "";
    	}
        // Same endpoint USER_BY_THIRD and success parsing as the other thirdLogin, but no sign and
        // no invitation_code field are sent.
        addCommonParams(MichatOkHttpUtils.post(),UserApi.getInstance().USER_BY_THIRD(MiChatApplication.HOST))
		        .addParams("userinfo",strUserInfo)
                .addParams("type",type)
                .addParams("sex",sex)
                .addParams("area",area)
                .addParams("headpho",headph0)
                .addParams("nickname",userinfo)
                .addParams("token",number)
                .addParams("openid",openkey)
		        .addParams("udid",udid)
                .addParams("imei",imei)
                .addParams("mac",mac)
                .addParams("imsi",imsi)
                .addParams("pwd",pwd)
                .addParams("deviceId",deviceId)
                .addParams("location",location)
                .addParams("latitude",latitude)
                .addParams("longitude",longitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // Transport failure reports -1 with the exception text, matching the other server
                // calls.
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
                try{
                    if (result.isSuccess()) {
                        // A mapping failure is printed and falls through to the errno-based onFail
                        // rather than calling onSuccess.
                        ThirdPartyInfo entity = gson.fromJson(result.getJsonResp(), ThirdPartyInfo.class);
                        reqCallback.onSuccess(entity);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // As in the other login calls, errno 612 passes the JSON data as text and all
                // other errnos pass the content message.
                if (result.getErrno() == 612){
                    reqCallback.onFail(result.getErrno(), result.getJsonData().toString());
                }else {
                    reqCallback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }
}
