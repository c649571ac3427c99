/*
 * Full-screen image gallery. The intent supplies the image URLs, the starting index and the text
 * to share. A ViewPager backed by BigImagePagerAdapter shows the images, and a ViewPagerIndicator
 * tracks the page. onCreate reads the extras before building the pager, because setupPager needs
 * the URL list and start index. Page changes go to BigImagePageChangeListener, and
 * BigImageBarToggle is created as the tap listener.
 */
package com.enterprise.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.enterprise.R;
import com.enterprise.view.ViewPagerIndicator;

import java.util.ArrayList;

import unnamed.BigImagePageChangeListener;
import unnamed.BigImageBarToggle;
import unnamed.BigImagePagerAdapter;
import unnamed.OnImageTapListener;
import unnamed.ShareUtil;

public class ShowBigImageActivity extends BaseActivity implements
		View.OnClickListener {

	private String shareContent;
	private int startIndex;
	private ArrayList<String> imageUrls;
	private BigImagePagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private ViewPagerIndicator indicator;
	private View backButton;
	private View shareButton;
	private View headerView;
	private OnImageTapListener barToggle;
	/**
	 * Read and written through isShowHeaderOnTap and setShowHeaderOnTap.
	 */
	private boolean showHeaderOnTap = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		barToggle = new BigImageBarToggle(this);
		readIntentExtras();
		findViews();
		createAdapter();
		setupPager();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		shareButton.setEnabled(true);
	}

	private void readIntentExtras() {
		shareContent = getIntent().getStringExtra("info_share_content");
		// The start index is 0 when its extra is absent; imageUrls is null when its extra is
		// missing.
		startIndex = getIntent().getIntExtra("image_index", 0);
		imageUrls = getIntent().getStringArrayListExtra("image_picurls");

	}

	private void findViews() {
		headerView = findViewById(R.id.bigimage_header);
		backButton = findViewById(R.id.titlebar_back);
		shareButton = findViewById(R.id.bigimage_share);
		viewPager = (ViewPager) findViewById(R.id.bigimage_pager);
		indicator = (ViewPagerIndicator) findViewById(R.id.bigimage_indicator);

	}

	private void createAdapter() {
		pagerAdapter = new BigImagePagerAdapter(this,
				getSupportFragmentManager());
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	private void setupPager() {
		viewPager.setAdapter(pagerAdapter);
		// setCurrentItem comes after setAdapter, since the pager has no pages to select before it
		// has an adapter.
		viewPager.setCurrentItem(startIndex);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.bigimage_pager_margin));
		// Keeps two pages loaded on each side of the current one.
		viewPager.setOffscreenPageLimit(2);
		// A null URL list gives an indicator with no dots.
		indicator.setCount(imageUrls == null ? 0 : imageUrls.size());
		indicator.setCurrentItem(startIndex);
		// Swipe-back is enabled only when the gallery opens on the first image.
		if (startIndex == 0) {
			setSwipeBackEnabled(true);
		} else {
			setSwipeBackEnabled(false);
		}

	}

	private void bindListeners() {
		shareButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new BigImagePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bigimage_share:
			// Shares shareContent together with the URL of the image currently on screen.
			ShareUtil.shareWithUmeng(ShowBigImageActivity.this, shareContent,
					imageUrls.get(viewPager.getCurrentItem()));
			// The button stays disabled until onResume enables it again, so repeated taps do not
			// start several shares.
			shareButton.setEnabled(false);
			break;
		}

	}

	public static ArrayList getImageUrls(ShowBigImageActivity showBigImageActivity) {
		return showBigImageActivity.imageUrls;
	}

	public static OnImageTapListener getBarToggle(ShowBigImageActivity showBigImageActivity) {
		return showBigImageActivity.barToggle;
	}

	public static boolean isShowHeaderOnTap(ShowBigImageActivity showBigImageActivity) {
		return showBigImageActivity.showHeaderOnTap;
	}

	/**
	 * Returns the argument, which is the value just stored.
	 */
	public static boolean setShowHeaderOnTap(ShowBigImageActivity showBigImageActivity, boolean showHeaderOnTap) {
		showBigImageActivity.showHeaderOnTap = showHeaderOnTap;
		return showHeaderOnTap;
	}

	public static ViewPagerIndicator getIndicator(ShowBigImageActivity showBigImageActivity) {
		return showBigImageActivity.indicator;
	}

	public static View getHeaderView(ShowBigImageActivity showBigImageActivity) {
		return showBigImageActivity.headerView;
	}
}
