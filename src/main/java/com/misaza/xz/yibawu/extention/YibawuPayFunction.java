/*
 * Handles "Pay" by parsing the JSON order string in args[0] and mapping its fields onto the SDK
 * buy call, together with the uid saved at login. It returns true once buy has been called, and
 * sends no success event itself. A failure, such as a missing argument or a missing key, fires
 * PayFailed and returns the exception message.
 */
package com.misaza.xz.yibawu.extention;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.misaza.xz.yibawu.extention.utils.YibawuConstant;
import com.soltalia.main.SDK185Utl;

import net.sf.json.JSONObject;

/**
 * 支付
 *
 */
public class YibawuPayFunction implements FREFunction{
	
	public static final String FUNCTION_NAME = "Pay";
	
	public YibawuPayFunction(){
		
	}
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			result = FREObject.newObject(false);
			String orderInfo = args[0].getAsString();
			JSONObject json = JSONObject
					.fromObject(orderInfo);
			String game_sid = json.get("sid").toString();
			// The role id is read from the "ticket" field and the role name from "name".
			String game_role_id = json.getString("ticket");
			String game_role_name = json.getString("name");
			String amount;
			// A blank "rmb" falls back to "100"; for example {"rmb":" "} gives the amount "100".
			if(json.getString("rmb")!=null&&!json.getString("rmb").trim().isEmpty()){
				amount = json.getString("rmb");
			}else{
				amount = "100";
			}
			// Level, server name and CP order are always sent as empty strings.
			String game_role_level = "";
			String server_name = "";
			String game_cp_order = "";
			// Joins role id, server id and amount with underscores; for example ticket "r1", sid
			// "s2" and rmb "6" give "r1_s2_6".
			String game_ext = game_role_id + "_" + game_sid + "_" + amount;

			SDK185Utl.getIntence().buy(context.getActivity(),
					YibawuConstant.uid, game_sid, amount, game_role_name,
					game_role_id, game_role_level, game_ext, server_name,
					game_cp_order);
			

			result = FREObject.newObject(true);
		} catch (Exception e) {
			//内部调用
			context.dispatchStatusEventAsync("PayFailed", "err:"+e.getMessage());
			try {
				result =FREObject.newObject(e.getMessage());
			} catch (FREWrongThreadException e1) {
			}
		}
		return result;
	}

}
