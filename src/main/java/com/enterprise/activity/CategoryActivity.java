/*
 * Lists the sub-menus of one menu. The parent Menu comes from the intent extra "menu", its name
 * becomes the title, and its children are read from the database by the parent id into a
 * MenuAdapter.
 */
package com.enterprise.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.enterprise.R;
import com.enterprise.bean.Menu;

import unnamed.EnterpriseDatabase;
import unnamed.MenuAdapter;

/**
 * 二级栏目页面：显示一个栏目的子栏目
 */
public class CategoryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_layout);
		setBackEnabled(true);

		// The extra is required; without it menu is null and the next line fails.
		Menu menu = getIntent().getParcelableExtra("menu");
		((TextView) findViewById(R.id.titlebar_title)).setText(menu.getName());
		MenuAdapter adapter = new MenuAdapter(this);
		adapter.setImageLoader(imageLoader);
		adapter.setMenus(EnterpriseDatabase.getInstance(this).getMenus(menu.getId()));
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		initCommonViews();
	}
}
