/*
 * Template for every screen fragment. onAttach stores the activity, and onCreateView inflates
 * getMianLayout, then calls initView, initData and initAction in that order. Subclasses therefore
 * find views before binding data and attach listeners last. Hosts implementing
 * BackHandledInterface are told which fragment is showing.
 */
package com.brarenix.axt.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarenix.axt.R;
import com.brarenix.axt.utils.WaitingDialog;

/**
 * Fragment 基类：依次 initView → initData → initAction，并告诉宿主自己正在显示
 */
public abstract class BaseFragment extends Fragment {

	protected View mainView;

	protected Activity activity;

	private WaitingDialog dialog;

	public abstract int getMianLayout();

	public abstract void initView();

	public abstract void initAction();

	public abstract void initData();

	public abstract void clear();

	/** @return 是否处理了返回键 */
	public abstract boolean onBackPressed();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set here, before onCreateView, so subclasses can use activity while initializing.
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(getMianLayout(), container, false);
		initView();
		initData();
		initAction();
		// Restoring runs after the three init steps, so saved state overrides the defaults they
		// set.
		if (savedInstanceState != null) {
			onRestoreState(savedInstanceState);
		}
		return mainView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reported on every start and whenever the fragment is unhidden, so the host tracks the
		// fragment currently showing.
		if (activity instanceof BackHandledInterface) {
			((BackHandledInterface) activity).setSelectedFragment(this);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && activity instanceof BackHandledInterface) {
			((BackHandledInterface) activity).setSelectedFragment(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		onSaveState(outState);
	}

	protected void onSaveState(Bundle outState) {
	}

	protected void onRestoreState(Bundle savedInstanceState) {
	}

	public void showProgressDialog() {
		// One dialog per fragment, created on first use. It can be dismissed with back but not by
		// touching outside.
		if (dialog == null) {
			dialog = new WaitingDialog(activity, R.style.WaitingDialogStyle);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
		}
		dialog.show();
	}

	public void hideProgressDialog() {
		// Safe to call when nothing has ever been shown.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
