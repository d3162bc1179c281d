package com.talleza.wallets.mvp.views.wallet.activitys;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.widget.FlowLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

/**
 * Toggle for one shuffled word. A view tagged "1" is selected. The layout and the list hold the
 * selected words in tap order.
 */
class CreateWalletActivity$2 implements View.OnClickListener
{
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final CreateWalletActivity activity;
	final FlowLayout layout;
	final ArrayList words;

	/**
	 * The join-point descriptor is built once per class, before any click.
	 */
	static
	{
		initAjc();
	}

	CreateWalletActivity$2(CreateWalletActivity createwalletactivity, FlowLayout flowlayout, ArrayList arraylist)
	{
		super();
		activity = createwalletactivity;
		layout = flowlayout;
		words = arraylist;
	}

	private static void initAjc()
	{
		Factory factory = new Factory("CreateWalletActivity.java", CreateWalletActivity$2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.CreateWalletActivity$4", "android.view.View", "v", "", "void"), 227);
	}

	private static final void toggleMnemonicWord(CreateWalletActivity$2 listener, View view, JoinPoint joinPoint)
	{
		TextView textView = (TextView)view;
		// Deselect: drops layout views whose text matches and removes that text from the list. It
		// then restores the normal look and tags the view "0".
		if ("1".equals(String.valueOf(textView.getTag())))
		{
			for (int i = 0; i < listener.layout.getChildCount(); i++)
			{
				TextView textView1 = (TextView)listener.layout.getChildAt(i);
				if (textView1.getText().toString().equals(textView.getText().toString()))
				{
					listener.words.remove(textView1.getText().toString());
					listener.layout.removeView(textView1);
				}
			}
			textView.setTextColor(listener.activity.getResources().getColor(R.color.black));
			textView.setBackground(listener.activity.getResources().getDrawable(R.drawable.shape_check_menmonic_ward_normal));
			textView.setTag("0");
		}
		else
		{
			// Select: appends a new view to the layout and the text to the list. It then marks the
			// tapped word white on the selected background with tag "1".
			TextView textView1 = (TextView)LayoutInflater.from(listener.activity).inflate(R.layout.include_textview_mnemonic, null);
			textView1.setText(textView.getText().toString());
			textView.setTextColor(listener.activity.getResources().getColor(R.color.black));
			textView.setBackground(null);
			listener.layout.addView(textView1);
			textView.setTextColor(listener.activity.getResources().getColor(R.color.white));
			textView.setBackground(listener.activity.getResources().getDrawable(R.drawable.shape_check_menmonic_ward_selected));
			textView.setTag("1");
			listener.words.add(textView1.getText().toString());
		}
	}

	// Drops repeated clicks within the hook's filter time; a view tagged -100 is never filtered
	private static final void aroundMnemonicClick(CreateWalletActivity$2 listener, View view, JoinPoint joinPoint, ClickFilterHook clickfilterhook, ProceedingJoinPoint proceedingJoinPoint)
	{
		Object[] args = proceedingJoinPoint.getArgs();
		int tag = 0;
		View view1;
		if (args.length == 0)
			view1 = null;
		else
			view1 = (View)args[0];
		if (view1 != null)
		{
			Object viewTag = view1.getTag();
			// Only an Integer tag counts. The word views here carry String tags "0"/"1", so they
			// go through the time filter.
			if (viewTag != null && viewTag instanceof Integer)
				tag = (Integer)viewTag;
		}
		Throwable throwable;
		if (-100 == tag)
		{
			try
			{
				toggleMnemonicWord(listener, view, proceedingJoinPoint);
				return;
			}
			catch (Throwable e)
			{
				throwable = e;
			}
		}
		else
		{
			// sLastclick is static and shared by all filtered clicks, so a tap on another filtered
			// view within FILTER_TIME also drops this one.
			if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME())
			{
				Log.e("ClickFilterHook", "\u91CD\u590D\u70B9\u51FB,\u5DF2\u8FC7\u6EE4" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
				return;
			}
			ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
			try
			{
				toggleMnemonicWord(listener, view, proceedingJoinPoint);
				return;
			}
			catch (Throwable e)
			{
				throwable = e;
			}
		}
		// An exception from the toggle is printed, not rethrown.
		throwable.printStackTrace();
	}

	@Override
	public void onClick(View view)
	{
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
		aroundMnemonicClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
	}
}
