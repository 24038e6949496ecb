/*
 * Fetches one page of push messages with an OkGo GET request and reports the outcome to the
 * listener given to the constructor. The query carries the student id, page size and page number
 * as strings. A response code above zero is parsed into a PushMessage list, and any other code
 * leaves the list null. A network error reports null data with code -1, so the listener must treat
 * null as a failed page.
 */
package com.brisavel.edu.app.push.netservice.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brisavel.edu.app.push.model.PushMessage;
import com.brisavel.edu.app.push.netservice.IPushMessageModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageModel implements IPushMessageModel {
	private static String TAG = com.brisavel.edu.app.push.netservice.impl.PushMessageModel.class.getName();
	private final String LOAD_DATA_URL="http://app.music-edu.example/musicProject/phone/pushMessagePhone/list.do";



	private OnModelCallbackListener onModelCallbackListener;

	public PushMessageModel( OnModelCallbackListener pListener) {
		this.onModelCallbackListener = pListener;

	}


	//实现从网络请求数据的方法
	public void loadPushMessage(int pageIndex,int pageSize,String userId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("studentId", userId);
		// Sent as text: page 2 of size 10 goes out as page=2 and pageSize=10.
		params.put("pageSize", pageSize+"");
		params.put("page", pageIndex+"");

		OkGo.<String>get(LOAD_DATA_URL).params(params)
				.tag("LOAD_DATA_URL")
				.execute(new StringCallback() {
					public void onSuccess(Response<String> response) {
						AjaxResult result = new AjaxResult(response.body());
						int code=result.getCode();
						Log.i(TAG, "code = "+code);
						List<PushMessage> resultList=null;
						// Only a positive code yields a list: code 1 gives parsed messages, while
						// code 0 passes null along with the server's message.
						if(code>0){
							// The data array is serialized back to JSON text and then parsed into
							// typed PushMessage objects.
							resultList = JSON.parseArray(JSON.toJSONString(result.getJSONArrayData()), PushMessage.class);

						}
						onModelCallbackListener.onResult(resultList, code, result.getMsg());
					}

					public void onError(Response<String> response) {
						onModelCallbackListener.onResult(null, -1, "网络问题,请重试奥");
					}
				});

	}
	public void cancelAllRequest(String... tag) {
	}
}
