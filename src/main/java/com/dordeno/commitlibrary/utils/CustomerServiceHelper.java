/*
 * Opens the customer-service chat screen of the Meiqia SDK for the current user, with the user id
 * as the customized id and the avatar and display name as client info.
 */
package com.dordeno.commitlibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.dordeno.commitlibrary.application.PrefsHelper;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public final class CustomerServiceHelper {

	public static void startChat(Context context) {
		HashMap<String, String> clientInfo = new HashMap<>();
		clientInfo.put("avatar", PrefsHelper.getHeadPic());
		// The display name joins nickname and uid with "###", so nickname nick and uid 42 give
		// "nick###42".
		String nickName = PrefsHelper.getNickName() + "###" + PrefsHelper.getUid();
		clientInfo.put("name", nickName);
		Intent intent = new MQIntentBuilder(context).setCustomizedId(String.valueOf(PrefsHelper.getUid())).setClientInfo(clientInfo).build();
		context.startActivity(intent);
	}

}
