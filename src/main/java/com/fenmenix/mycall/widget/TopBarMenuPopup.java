/*
 * Shows a popup list of top bar menu entries, sized to its content. The constructor inflates the
 * layout and attaches TopBarMenuAdapter and TopBarMenuItemClickListener, which read the
 * package-visible fields here. A selection reports its position to the registered listener and
 * then dismisses the popup.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.TopBarMenuEntity;

import java.util.List;

public class TopBarMenuPopup extends PopupWindow {

	List<TopBarMenuEntity> menuItems;

	private Context context;

	LayoutInflater inflater;

	private ListView listView;

	/**
	 * May stay null; the click listener checks it and dismisses the popup either way.
	 */
	OnMenuItemSelectedListener itemSelectedListener;

	public TopBarMenuPopup(Context context, List<TopBarMenuEntity> menuItems) {

		super();

		this.context = context;

		this.menuItems = menuItems;

		inflater = LayoutInflater.from(this.context);

		View view = inflater.inflate(R.layout.layout_topbar_menu, null);

		setContentView(view);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		listView = (ListView) view.findViewById(R.id.lst_menu);

		listView.setAdapter(new TopBarMenuAdapter(TopBarMenuPopup.this));

		listView.setOnItemClickListener(new TopBarMenuItemClickListener(TopBarMenuPopup.this));
	}

	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener itemSelectedListener) {

		this.itemSelectedListener = itemSelectedListener;
	}

}
