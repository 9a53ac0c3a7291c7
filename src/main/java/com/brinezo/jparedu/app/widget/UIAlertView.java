/*
 * Builds a custom alert dialog through a fluent Builder. The setters only record texts and click
 * listeners. create() inflates the alert layout, fills in or hides each part, and wires the
 * buttons to the recorded listeners. Resource-id overloads turn the id into a string right away
 * through the builder's context, so a later setter call overwrites an earlier one. The dialog
 * keeps a reference to the builder that made it and cannot be closed with the back key or by
 * touching outside it. Button clicks only forward to the listeners, so a listener has to dismiss
 * the dialog itself.
 */
package com.brinezo.jparedu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.utils.CheckEmptyUtil;

public class UIAlertView extends Dialog {

	private static final String TAG = "UIAlertView";
	/**
	 * Set only by Builder.create(); it stays null for dialogs made directly through the
	 * constructors.
	 */
	private Builder builder;

	public UIAlertView(Context context, int theme) {
		super(context, theme);
	}

	public UIAlertView(Context context) {
		super(context);
	}

	public Builder getBuilder() {
		return builder;
	}

	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private String str_positive;
		private String str_negative;
		private String str_single;
		private LayoutInflater inflater;
		/**
		 * A null listener leaves its button unwired. listener_single also decides in create()
		 * whether the single-button layout or the default two-button row is shown.
		 */
		private DialogInterface.OnClickListener listener_positive,
				listener_negative,listener_single;

		public Builder(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			// The string is looked up at once, so the id must exist in the builder's context
			// resources, or getString throws.
			this.title = context.getResources().getString(title);
			return this;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			this.message = context.getResources().getString(message);
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 * 
		 * @param str_positive
		 * @return
		 */
		public Builder setPositiveButton(String str_positive,
				DialogInterface.OnClickListener listener) {
			this.str_positive = str_positive;
			this.listener_positive = listener;
			return this;
		}

		public Builder setPositiveButton(int str_positive,
				DialogInterface.OnClickListener listener) {
			this.str_positive = context.getResources().getString(
					str_positive);
			this.listener_positive = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 * 
		 * @param str_negative
		 * @return
		 */
		public Builder setNegativeButton(String str_negative,
				DialogInterface.OnClickListener listener) {
			this.str_negative = str_negative;
			this.listener_negative = listener;
			return this;
		}
		
		
		/**
		 * Set the single button text and it's listener
		 * 
		 * @param str_single
		 * @return
		 */
		public Builder setSingleModel(String str_single,
				DialogInterface.OnClickListener listener) {
			this.str_single = str_single;
			this.listener_single = listener;
			return this;
		}
		
		
		/**
		 * Set the single button resource and it's listener
		 * 
		 * @param str_single
		 * @return
		 */
		public Builder setSingleModel(int str_single,
				DialogInterface.OnClickListener listener) {
			this.str_single = context.getResources().getString(
					str_single);
			this.listener_single = listener;
			return this;
		}
		/**
		 * Set the negative button resource and it's listener
		 * 
		 * @param str_negative
		 * @return
		 */
		public Builder setNegativeButton(int str_negative,
				DialogInterface.OnClickListener listener) {
			this.str_negative = context.getResources().getString(
					str_negative);
			this.listener_negative = listener;
			return this;
		}

		/**
		 * Each call makes a new dialog with the R.style.UIAlertView theme. Texts are copied into
		 * the views here, but the click handlers read the listener fields only when tapped. A
		 * setter called after create() therefore changes which callback runs, but not the text
		 * that is shown.
		 */
		public UIAlertView create() {
			final UIAlertView dialog = new UIAlertView(context,
					R.style.UIAlertView);
			dialog.builder = this;

			// consume the back key so the dialog cannot be dismissed with it
			OnKeyListener keyListener=new OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode,
						KeyEvent event) {
					// Keys other than back return false, so they still get their default handling.
					return (keyCode==KeyEvent.KEYCODE_BACK) ? true : false ;
				}
			};
			dialog.setOnKeyListener(keyListener);
			try {
				View layout = inflater.inflate(R.layout.layout_ui_alert_view,null);
				dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				// Together with the key listener, this leaves the buttons as the only way to close
				// the dialog.
				dialog.setCanceledOnTouchOutside(false);
				// set the message
				if (!CheckEmptyUtil.isEmpty(message)) {
					((TextView) layout.findViewById(R.id.textView_UIAlertView_message))
							.setText(message);
				}

				// set the title
				if (!CheckEmptyUtil.isEmpty(title)) {
					((TextView) layout.findViewById(R.id.textView_UIAlertView_Title))
							.setText(title);
				}else{
					// With no title, the Line view is hidden too, so neither part takes up space.
					layout.findViewById(R.id.textView_UIAlertView_Title)
					.setVisibility(View.GONE);
					layout.findViewById(R.id.textView_UIAlertView_Line).setVisibility(View.GONE);
				}

				// A single listener wins over the default row: the single button is shown and the
				// default-choice row is hidden. The single button reports BUTTON_POSITIVE, so a
				// listener shared with the positive button cannot tell the two apart.
				if(listener_single != null){

					layout.findViewById(R.id.button_UIAlertView_single).setVisibility(View.VISIBLE);
					layout.findViewById(R.id.linearLayout_UIAlertView_defaultChoose).setVisibility(View.GONE);
					layout.findViewById(R.id.button_UIAlertView_single)
					.setOnClickListener(new View.OnClickListener() {
				
						@Override
						public void onClick(View v) {
							listener_single.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
					// set the single button
					if (!CheckEmptyUtil.isEmpty(str_single)) {
						((Button) layout.findViewById(R.id.button_UIAlertView_single))
								.setText(str_single);
					}
				}else{
					// Without a single listener, the default row is shown even when no positive or
					// negative listener is set. Unset buttons keep the layout's own text and do
					// nothing when tapped.
					layout.findViewById(R.id.button_UIAlertView_single).setVisibility(View.GONE);
					
					layout.findViewById(R.id.linearLayout_UIAlertView_defaultChoose).setVisibility(View.VISIBLE);
				}
				// set the positive button
				if (listener_positive != null) {
					layout.findViewById(R.id.button_UIAlertView_positive)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									listener_positive.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
					// An empty label keeps the layout's default button text; the same holds for
					// the negative and single buttons.
					if (!CheckEmptyUtil.isEmpty(str_positive)) {
						((Button) layout.findViewById(R.id.button_UIAlertView_positive))
								.setText(str_positive);
					}
				}
				// set the negative button
				if (listener_negative != null) {
					layout.findViewById(R.id.button_UIAlertView_negative)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									listener_negative.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
					if (!CheckEmptyUtil.isEmpty(str_negative)) {
						((Button) layout.findViewById(R.id.button_UIAlertView_negative))
								.setText(str_negative);
					}
				}

				dialog.setContentView(layout);

			} catch (Exception e) {
				// Any failure while building is only printed and logged. The dialog is still
				// returned and may have no content.
				e.printStackTrace();
				Log.d(TAG, "Exception : " + e.getMessage());
			}
			return dialog;
		}
	}

}
