/*
 * Confirmation dialog for calling a phone number: it shows a fixed question and the given number,
 * and has setters for the confirm and cancel click handlers. The constructor casts its context to
 * Activity, so the context must be an Activity.
 */
package com.quanoto.app.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanoto.app.home.R;

public class AppointmentDialog extends Dialog {

	private Activity context;
	View view;

	TextView tvConfirm, tvCancle;

	TextView tvMessage, tvPhone;

	public AppointmentDialog(Context context, String phone) {
		super(context, R.style.customDialogStyle);
		this.context = (Activity) context;
		// Must run before the setText calls, since it looks up the text views.
		init();
		tvMessage.setText("是否确定拨打此电话？");
		tvPhone.setText(phone);
	}

	private void init() {
		view = View.inflate(context, R.layout.appointment_order_dialog, null);
		tvMessage = (TextView) view.findViewById(R.id.tv_appointment_message);
		tvPhone = (TextView) view.findViewById(R.id.tv_server_phone);

		tvCancle = (TextView) view.findViewById(R.id.cancel);
		tvConfirm = (TextView) view.findViewById(R.id.confirm);
		getWindow().setContentView(view);
	}

	/**
	 * Neither button has a handler until these setters are called.
	 */
	public void setCancleClick(View.OnClickListener click) {
		tvCancle.setOnClickListener(click);
	}

	public void setConfirmClick(View.OnClickListener click) {
		tvConfirm.setOnClickListener(click);
	}

}
