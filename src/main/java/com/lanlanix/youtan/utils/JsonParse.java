/*
 * Turns JSON message payloads into action codes, strings and bean objects with org.json, and turns
 * any object into JSON with Gson. Each method builds its own JSONObject from the given string, so
 * no state is shared and the methods can be called in any order. The parsing methods catch and
 * print every exception. Instead of throwing, they return a fallback: -1 or 1000, the input
 * string, null, or a partly filled bean.
 */
package com.lanlanix.youtan.utils;

import com.google.gson.Gson;
import com.lanlanix.youtan.chat.bean.HotHeartInfoBean;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.entity.CallCheck;
import com.lanlanix.youtan.chat.model.GiftMessageInfo;
import com.lanlanix.youtan.chat.model.SmallGameMessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {
	
	/**
	 * 获取用户操作类型
	 * @param jsonStr
	 * @return
	 */
	public static int getUserAction(String jsonStr) {
		// Stays -1 when the input is null or invalid, or has no integer UserAction, because getInt
		// throws and the catch keeps this value. A recognised Ext value returns its code at once,
		// and UserAction is never read; an unrecognised Ext falls through. Example:
		// {"Ext":"voice"} gives 814, while {"Ext":"x","UserAction":5} gives 5.
		int userAction = -1;
		if (jsonStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if(jsonObject.has("Ext")){
					String result = jsonObject.getString("Ext");
					if(result.equals("call_msg")){//视频通话状态发生变化
						return 803;
					}else if(result.equals("tips")){ //一些提示信息
						return 8888;
					}else if(result.equals("RevokeMsg")){ //撤回消息
						return 804;
					}else if(result.equals("activity")){ //活动消息
						return 813;
					}else if(result.equals("voice")){
						return 814;
					}else if("video".equals(result)){
						return 815;
					}
				}
				userAction = jsonObject.getInt("UserAction");

			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return userAction;
		
	}

	/**
	 * 获取通话类型：CallType为1时返回1001，其余情况返回1000，jsonStr为null时返回1
	 * @param jsonStr
	 * @return
	 */
	public static int getCallType(String jsonStr) {
		int userAction = 1;
		if (jsonStr != null) {
			// A parse failure after this point leaves 1000, so malformed JSON is reported the same
			// way as a missing CallType.
			userAction = 1000;
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if(jsonObject.has("CallType")){
					int result = jsonObject.getInt("CallType");
					if (result == 1){
						userAction = 1001;
					}else if ( result == 2){
						userAction = 1000;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userAction;

	}

	/**
	 * 根据json中的字段获取值，解析失败时返回原字符串
	 * @param jsonStr
	 * @param field
	 * @return
	 */
	public static String jsonParseByField(String jsonStr, String field) {
		// getString also throws when the field is missing, so {"a":"b"} with field "c" returns the
		// whole input. The result is never null, because a null input gets a fixed label.
		String result  = jsonStr;
		if (jsonStr == null) {
			result =  "未知类型";
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				result = jsonObject.getString(field);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获取ActionText，解析失败时返回原字符串
	 * @param jsonStr
	 * @return
	 */
	public static String jsonParseActionText(String jsonStr) {
		// Same fallback rules as jsonParseByField, with the key fixed to "text".
		String result  = jsonStr;
		if (jsonStr == null) {
			result =  "未知类型";
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				result = jsonObject.getString("text");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * A missing trtc_status becomes "0", while content and calltime are set only when present. The
	 * optional data value is parsed as its own JSON object, and its buttonname, gotourl and
	 * quick_pay default to "" when absent. A non-integer calltime, a data value that is not a JSON
	 * object, or input that does not parse makes the method return null.
	 */
	public static CallCheck jsonParseCallCheck(String jsonStr){
		CallCheck info = null;
		try {			
			info = new CallCheck();
			JSONObject jsonObject = new JSONObject(jsonStr);
			if(jsonObject.has("trtc_status")){
				info.setTrtc_status(jsonObject.getString("trtc_status"));
			}		
			else {
				info.setTrtc_status("0");
			}
			
			if(jsonObject.has("content")){
				info.setContent(jsonObject.getString("content"));
			}
			// 允许通话多长时间 数据
			if (jsonObject.has("calltime")){
				int time = jsonObject.getInt("calltime");
				info.setMaxCallTime(time);
			}

			// 获取点击的 url
			if (jsonObject.has("data")){
				String data = jsonObject.getString("data");

				if (data != null){
					JSONObject jsonObjectChild = new JSONObject(data);
					if (jsonObjectChild.has("buttonname")){
						info.setbuttonname(jsonObjectChild.getString("buttonname"));
					}else{
						info.setbuttonname("");
					}

					if (jsonObjectChild.has("gotourl")){
						info.setGotourl(jsonObjectChild.getString("gotourl"));
					}else{
						info.setGotourl("");
					}
					if (jsonObjectChild.has("quick_pay")){
						info.setQuick_pay(jsonObjectChild.getString("quick_pay"));
					}else{
						info.setQuick_pay("");
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			// Discards the partly filled bean, so callers get null rather than a bean filled only
			// up to the failing key.
			info = null;
		}
		return info;
	}

	/**
	 * 获取得到礼物消息bean
	 * @param jsonStr
	 * @return
	 */
	public static GiftMessageInfo getGiftMessageInfo(String jsonStr) {
		// Null and empty input return null before any parsing. UserAction and ActionParam are
		// required; if either is missing, the method returns null.
		GiftMessageInfo giftMessageInfo = null;
		if(jsonStr == null){
			return null;
		}else if(jsonStr.equals("")){
			return null;
		}
		try {
			giftMessageInfo = new GiftMessageInfo();
			JSONObject jsonObject = new JSONObject(jsonStr);
			giftMessageInfo.setUserAction(jsonObject.getString("UserAction"));
			giftMessageInfo.setActionParam(jsonObject.getString("ActionParam"));

			//判断是否包含CustomInfo字段		
			if(jsonObject.has("CustomInfo")){
				String CustomInfo = jsonObject.getString("CustomInfo");
				if(CustomInfo !=null){
					JSONObject jsonGiftInfo = new JSONObject(CustomInfo);
					giftMessageInfo.setGifturl(jsonGiftInfo.getString("gifturl"));
					giftMessageInfo.setUserid(jsonGiftInfo.getString("userid"));
					giftMessageInfo.setCount(jsonGiftInfo.getInt("count"));
					giftMessageInfo.setgiftid(jsonGiftInfo.getString("giftid"));
					giftMessageInfo.setName(jsonGiftInfo.getString("name"));
					if(jsonGiftInfo.has("animaltype")){
						giftMessageInfo.setAnimType(jsonGiftInfo.getString("animaltype"));
					}else{
						giftMessageInfo.setAnimType("0");
					}

				}			
			}

			//判断是否包含customInfo字段		
			if(jsonObject.has("customInfo")){
				String CustomInfo = jsonObject.getString("customInfo");
				if(CustomInfo !=null){
					JSONObject jsonGiftInfo = new JSONObject(CustomInfo);
					giftMessageInfo.setGifturl(jsonGiftInfo.getString("gifturl"));
					giftMessageInfo.setUserid(jsonGiftInfo.getString("userid"));
					giftMessageInfo.setCount(jsonGiftInfo.getInt("count"));
					giftMessageInfo.setgiftid(jsonGiftInfo.getString("giftid"));
					giftMessageInfo.setName(jsonGiftInfo.getString("name"));
					if(jsonGiftInfo.has("animaltype")){
						giftMessageInfo.setAnimType(jsonGiftInfo.getString("animaltype"));
					}else{
						giftMessageInfo.setAnimType("0");
					}
					
				}			
			}

		}catch (Exception e) {
			e.printStackTrace();
			giftMessageInfo = null;
		}
		
		return giftMessageInfo;
	}
	
	
	/**
	 * 获得小游戏消息bean
	 * @param jsonStr
	 * @return
	 */
	public static SmallGameMessageInfo getGameMessageInfo(String jsonStr){
		// Both keys are required; if either is missing, the method returns null rather than a
		// half-filled bean.
		SmallGameMessageInfo smallGameInfo = null;
		if(jsonStr == null){
			return null;
		}else if(jsonStr.equals("")){
			return null;
		}
		try {
			smallGameInfo = new SmallGameMessageInfo();
			JSONObject jsonObject = new JSONObject(jsonStr);
			smallGameInfo.setGameResult(jsonObject.getString("gameResult"));
			smallGameInfo.setGameType(jsonObject.getString("gameType"));
		}catch (Exception e) {
			e.printStackTrace();
			smallGameInfo = null;
		}
		
		return smallGameInfo;
	}


	/**
	 * 获得位置消息
	 * @param jsonStr
	 * @return
	 */
	public static LocationInfoBean getLocationMessageInfo(String jsonStr) {
		// All four keys are required; a missing key or a non-numeric lat or lng makes the method
		// return null.
		LocationInfoBean locationInfo = null;
		if(jsonStr == null){
			return null;
		}else if(jsonStr.equals("")){
			return null;
		}
		try {
			locationInfo = new LocationInfoBean();
			JSONObject jsonObject = new JSONObject(jsonStr);
			locationInfo.setLat(jsonObject.getDouble("locationLat"));
			locationInfo.setLng(jsonObject.getDouble("locationLng"));
			locationInfo.setPoi(jsonObject.getString("locationPoi"));
			locationInfo.setImgUrl(jsonObject.getString("locationImgUrl"));
		}catch (Exception e) {
			e.printStackTrace();
			locationInfo = null;
		}

		return locationInfo;
	}

	/**
	 * 获得热心值数据
	 * @param jsonStr
	 * @return
	 */
	public static HotHeartInfoBean getHotHeartMessageInfo(String jsonStr) {
		if(jsonStr == null){
			return null;
		}else if(jsonStr.equals("")){
			return null;
		}
		// Unlike the other bean parsers, the catch keeps the bean. If heartInfo is missing, the
		// bean still holds imgUrl and webViewUrl, and input that fails to parse gives a bean with
		// no fields set.
		HotHeartInfoBean hotHeartInfoBean = null;
		try {
			hotHeartInfoBean = new HotHeartInfoBean();
			JSONObject jsonObject = new JSONObject(jsonStr);
			hotHeartInfoBean.imgUrl = jsonObject.getString("imgUrl");
			hotHeartInfoBean.webViewUrl = jsonObject.getString("webViewUrl");
			hotHeartInfoBean.heartInfo = jsonObject.getString("heartInfo");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return hotHeartInfoBean;
	}

	/**
	 * Uses a new Gson with default settings on each call, so null fields are left out of the
	 * output.
	 */
	public static String beanToJSONString(Object bean){
		return new Gson().toJson(bean);
	}
	
}
