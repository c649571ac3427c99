/*
 * Lists the user's saved favorites in a pull-to-refresh list with an edit-mode toggle. Loading
 * starts on a new thread running FavoriteLoadRunnable. That runnable and the handler both receive
 * this activity and can reach the adapter, database, handler and view switches through the
 * accessors below. showListView and showEmptyView swap between the list container and the
 * placeholder. The title tap and edit button are handled in onClick.
 */
package com.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.enterprise.R;
import com.enterprise.view.PullToRefreshListViewReplace;

import unnamed.EnterpriseDatabase;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteHandler;
import unnamed.FavoriteLoadRunnable;
import unnamed.FavoriteRefreshCallback;

/**
 * 我的收藏页面
 *
 */
public class FavoriteActivity extends BaseActivity {

	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 编辑按钮
	 */
	private Button editButton;
	
	/**
	 * Placeholder shown by showEmptyView and hidden by showListView.
	 */
	private View placeholderView;
	private PullToRefreshListViewReplace listView;
	private LinearLayout listContainer;
	/**
	 * Created in findViews. It also acts as the list's item-click listener, and showListView calls
	 * its refresh to load rows.
	 */
	private FavoriteAdapter favoriteAdapter;
	
	/**
	 * 列表容器
	 */
	private ScrollView listScroll;
	
	/**
	 * 是否是编辑模式
	 */
	private boolean editMode = false;
	
	/**
	 * 数据库操作对象
	 */
	private EnterpriseDatabase dataManager;
	
	/**
	 * 处理器
	 */
	private Handler handler = new FavoriteHandler(this);
	
	/*
	 * 供处理器与监听器访问的方法
	 */
	public static void showEmptyViewFor(FavoriteActivity activity) {
		activity.showEmptyView();
	}
	
	public static FavoriteAdapter getFavoriteAdapter(FavoriteActivity activity) {
		return activity.favoriteAdapter;
	}
	
	public PullToRefreshListViewReplace getListView() {
		return listView;
	}
	
	public static EnterpriseDatabase getDataManager(FavoriteActivity activity) {
		return activity.dataManager;
	}
	
	public Handler getHandler() {
		return handler;
	}
	
	public static void loadInBackgroundFor(FavoriteActivity activity) {
		activity.loadInBackground();
	}
	
	/**
	 * 显示空视图容器
	 */
	private void showEmptyView() {
		placeholderView.setVisibility(View.VISIBLE);
		listScroll.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_menu_favourite);
		setBackEnabled(true);
		
		// The database is obtained before loadInBackground starts, so the background job can read
		// it through getDataManager.
		dataManager = EnterpriseDatabase.getInstance(this);
		
		loadInBackground();
		findViews();
		bindListeners();
	}
	
	/**
	 * background loading
	 */
	private void loadInBackground() {
		// Each call starts a new Thread. loadInBackgroundFor lets outside classes call it again.
		new Thread(new FavoriteLoadRunnable(FavoriteActivity.this)).start();
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		editButton.setOnClickListener(this);
		listView.setOnItemClickListener(favoriteAdapter);
		// Pull-to-refresh goes to a FavoriteRefreshCallback bound to this activity.
		listView.setRefreshListener(new FavoriteRefreshCallback(FavoriteActivity.this));
	}
	
	/**
	 * 查找控件
	 */
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_company_name);
		editButton = (Button) findViewById(R.id.bt_edit);
		placeholderView = findViewById(R.id.view_placeholder);
		listView = (PullToRefreshListViewReplace) findViewById(R.id.llv_favourite);
		listContainer = (LinearLayout) findViewById(R.id.ll_list_container);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		listContainer.addView(listView.getHeaderView(), params);
		listScroll = (ScrollView) findViewById(R.id.sv_favourite_empty);
		// The list container starts hidden until showListView makes it visible.
		listScroll.setVisibility(View.GONE);
		
		favoriteAdapter = new FavoriteAdapter(this);
		listView.setAdapterAndUpdateTime(favoriteAdapter);
	}
	
	/**
	 * 显示列表及所收藏的内容
	 */
	public void showListView() {
		// Public so outside classes can call it. It hides the placeholder, shows the list
		// container, then asks the adapter to reload its rows.
		placeholderView.setVisibility(View.GONE);
		listScroll.setVisibility(View.VISIBLE);
		// load data
		favoriteAdapter.refresh();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_company_name:
			// Tapping the title scrolls the list back to the top.
			listView.setSelection(0);
			break;
		case R.id.bt_edit:
			if (favoriteAdapter != null) {
				// Each press flips editMode and passes the new value to the adapter. The button
				// then shows "完成" while editing and "编辑" otherwise.
				editMode = !editMode;
				favoriteAdapter.setEditMode(editMode);
				if (editMode) {
					editButton.setText("完成");
				} else {
					editButton.setText("编辑");
				}
			}
			break;
		}
	}
	
}
