/*
 * Collects a feedback title and body and checks that both are non-blank. It then shows a progress
 * dialog and, after a two-second Timer delay, posts to the main-thread handler. The handler hides
 * the dialog, closes the screen and shows a thank-you toast. onDestroy cancels the timer and drops
 * pending messages so the handler does not act on a destroyed activity.
 */
package com.brisavel.edu.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.edu.app.R;
import com.brisavel.edu.app.base.BaseActivity;
import com.brisavel.edu.app.util.PublicMethod_Share;
import com.lib.utils.StringUtils;
import com.lib.utils.widget.ProgressDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class YiJianActivity extends BaseActivity {
	private ProgressDialog dialog;
	private TextView title_tv;
	private EditText et_yijian;
	private EditText et_title;
	private Timer submitTimer;
	/**
	 * The handler is built on the main thread, so handleMessage runs there and may touch views.
	 * The timer thread reaches the UI only through this handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideProgress();
			finish();
			Toast.makeText(YiJianActivity.this, "您的建议已提交，我们会尽快处理", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yi_jian);
		mContext= this;
		title_tv= (TextView) findViewById(R.id.title_tv);
		et_yijian =  findViewById(R.id.et_yijian);
		et_title =  findViewById(R.id.et_title);
		title_tv.setText("意见反馈");
		((TextView) findViewById(R.id.tv_header_share)).setOnClickListener(view -> PublicMethod_Share.UMengContent("", this, "艺术素质测评", 2));
		((ImageView) findViewById(R.id.back_iv)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showProgress() {
		dialog = ProgressDialog.createDialog(mContext);
		dialog.show();
	}

	public void hideProgress() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		if (submitTimer != null) {
			submitTimer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_smt:
			
			HashMap<String , String> params = new HashMap<>();
			// The title is checked before the content, so when both are blank only the title
			// prompt appears.
			if (et_title.getText()==null||StringUtils.isBlank(et_title.getText().toString())) {
				Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
				return;
			}
			if(et_yijian.getText()==null||StringUtils.isBlank(et_yijian.getText().toString())){
				Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				return;
			}
			showProgress();
			// Cancelling the previous timer stops repeated taps from scheduling several
			// deliveries. The local copy lets the task cancel its own timer after posting.
			if (submitTimer != null) {
				submitTimer.cancel();
			}
			Timer timer = new Timer();
			submitTimer = timer;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
					timer.cancel();
				}
			}, 2000);
			break;

		default:
			break;
		}

	}
}
