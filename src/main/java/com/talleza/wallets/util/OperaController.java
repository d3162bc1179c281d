/*
 * Broadcasts integer-keyed events with an optional payload to registered listeners through a
 * lazily created shared instance. doPost calls every listener synchronously on the calling thread,
 * newest registration first. doPostDelay schedules the same post through a Handler. OperaKey holds
 * the key values that senders and listeners match on.
 */
package com.talleza.wallets.util;

import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class OperaController {
	private static OperaController mController;
	private List<OperaListener> mListeners;
	/**
	 * The constructor is public, so a separately built instance keeps its own list, and its posts
	 * do not reach listeners registered on the shared one.
	 */
	public OperaController(){
		mListeners = new LinkedList<>();
	}
	public static OperaController getInstance(){
		if(mController==null){
			mController = new OperaController();
		}
		return mController;
	}

	public void doPost(int key, Object param){
		if(mListeners==null){
			return;
		}

		// Walking from the last index down lets a listener unregister itself inside its callback
		// without the loop skipping another entry; a listener added during a post is not reached
		// in that pass.
		for(int i=mListeners.size()-1;i>=0;i--){
			OperaListener operaListener = mListeners.get(i);
			if (operaListener!=null){
				try{
					operaListener.onReceiveData(key,param);
				}catch (Exception e){
					// A throwing listener is only logged, so the remaining listeners still receive
					// the event.
					e.printStackTrace();
				}
			}
		}
	}

	public void doPostDelay(final int key, final Object param,long delayMillis) {
		// A Handler built with no Looper argument binds to the calling thread's Looper, so this
		// must be called from a thread that has one, and the delayed post runs back on that
		// thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				doPost(key,param);
			}
		},delayMillis);
	}

	public void registerOperaListener(OperaListener mListener){
		// Registering the same listener twice is ignored, so each listener gets one call per post.
		if(!mListeners.contains(mListener)){
			mListeners.add(mListener);
		}
	}

	public void unRegisterOperaListener(OperaListener mListener){
		if(mListeners.contains(mListener)){
			mListeners.remove(mListener);
		}
	}

	public interface OperaListener{
		void onReceiveData(int key, Object param);
	}

	public static class OperaKey{
		public static final int BACK_TOP = 10001;
		/**
		 * REFRESH_ACCOUNT and LOGIN_SUCCESS both carry 1001, so a listener matching either key
		 * also reacts to posts of the other.
		 */
		public static final int REFRESH_ACCOUNT = 1001;
		public static final int LOGIN_SUCCESS = 1001;
		public static final int EDIT_COLLECT = 3001;
		public static final int EDIT_ADDRESS = 4001;
		public static final int REFRESH_ORDER = 5001;
		public static final int PAY_SUCCESS = 6001;
		public static final int EDIT_CART = 7001;
		public static final int EDIT_FOLLOW = 8001;
		public static final int SEARCH_EMPTY = 9001;

		public static final int SERVICE_SUCCESS = 20001;
		public static final int CANCEL_SERVICE = 20002;
		public static final int EVAL_SUCCESS = 20003;
		public static final int EDIT_NEWS = 20004;
		public static final int SHARE_SUCCESS = 20005;
		public static final int SHARE_COMPLETE = 20006;
		public static final int EDIT_TABS = 20007;
		public static final int MARKET_COLLECT_EDIT = 20008;
		public static final int CHANGE_LANGUAGE = 20009;
		public static final int TRANSFER_SUCCESS = 20010;
		public static final int REFRESH_QRCODE = 20011;
		public static final int REFRESH_QRCODE_NOTIFY = 20012;
		public static final int LOGIN_WECHAT_SUCCESS = 200020;

	}
}
