/*
 * Holds MycallPlusItemTable6 rows in the user database. findOrCreateDefaults reads the whole
 * table; when it gets null or an empty list, it builds six fixed rows with ids 1 to 6, inserts
 * them through saveAll and returns that list. The filtered queries select rows on the isShow and
 * isEdit columns and sort by level, and countAll gives the number of rows. A DbException is
 * printed and turned into null, false or 0.
 */
package com.fenmenix.mycall.db.dao;

import android.content.Context;

import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class MycallPlusItemDao {
	private static MycallPlusItemDao instance;

	private MycallPlusItemDao() {
	}

	public static MycallPlusItemDao getInstance() {
		if (null == instance) {
			instance = new MycallPlusItemDao();
		}
		return instance;
	}

	/**
	 * id is the int primary key; a null result may also mean the lookup threw.
	 */
	public MycallPlusItemTable6 findById(int id) {
		MycallPlusItemTable6 item = null;
		try {
			item = DbHelper.getInstance().getUserDb()
					.findById(MycallPlusItemTable6.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return item;
	}

	// mycall+模块数据默认项
	private List<MycallPlusItemTable6> createDefaults(Context pkgContext) {
		List<MycallPlusItemTable6> items = new ArrayList<MycallPlusItemTable6>(3);
		MycallPlusItemTable6 item = new MycallPlusItemTable6();
		item.setId(1);
		item.setDisname("个人资料");
		// Only the first two defaults call setEdit; the other four keep whatever value a new
		// entity starts with.
		item.setEdit(false);
		// Levels rise by 100 in id order, so the ascending level sort in findShownSorted and
		// findEditableSorted lists the defaults as ids 1 to 6, provided their rows pass the
		// filter.
		item.setLevel(100);
		item.setLanguageName("plus_info");
		items.add(item);

		item = new MycallPlusItemTable6();
		item.setId(2);
		item.setDisname("设置");
		item.setEdit(false);
		item.setLevel(200);
		item.setLanguageName("plus_setting");
		items.add(item);

		item = new MycallPlusItemTable6();
		item.setId(3);
		item.setDisname("麦圈");
		// Only ids 3 and 4 get a module name; the other defaults leave it unset.
		item.setModuleName("mc");
		item.setLevel(300);
		item.setLanguageName("plus_socialcircle");
		items.add(item);

		item = new MycallPlusItemTable6();
		item.setId(4);
		item.setDisname("营业厅");
		item.setModuleName("yyt");
		item.setLevel(400);
		item.setLanguageName("plus_yyt");
		items.add(item);

		item = new MycallPlusItemTable6();
		item.setId(5);
		item.setDisname("碰碰");
		item.setLevel(500);
		item.setLanguageName("plus_randomcall");
		items.add(item);

		item = new MycallPlusItemTable6();
		item.setId(6);
		item.setDisname("麦视");
		item.setLevel(600);
		item.setLanguageName("plus_myvideo");
		items.add(item);

		// The list is returned even when saveAll fails, so the caller still gets the defaults in
		// memory while the table may stay empty, and the next call builds them again.
		saveAll(items);
		return items;
	}

	/**
	 * Defaults are created when the table is empty or the read fails. A failed read can therefore
	 * lead to another attempt to insert ids 1 to 6.
	 */
	public List<MycallPlusItemTable6> findOrCreateDefaults(Context pkgContext) {
		List<MycallPlusItemTable6> items = findAll();
		if (null == items || items.size() == 0) {
			items = createDefaults(pkgContext);
		}
		return items;
	}

	public List<MycallPlusItemTable6> findAll(Selector wheres) {
		List<MycallPlusItemTable6> items = null;
		try {
			items = DbHelper.getInstance().getUserDb().findAll(wheres);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	public boolean update(MycallPlusItemTable6 item) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().update(item, new String[0]);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return success;
	}

	public boolean updateColumns(MycallPlusItemTable6 item, String... exceptColumns) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb()
					.update(item, exceptColumns);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	public boolean saveAll(List<MycallPlusItemTable6> items) {
		boolean success = false;
		try {
			DbHelper.getInstance().getUserDb().saveAll(items);
			success = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Builds an item with id 0 and an empty display name and does not write it to the database.
	 */
	public MycallPlusItemTable6 newEmpty() {
		MycallPlusItemTable6 item = new MycallPlusItemTable6();
		item.setId(0);
		item.setDisname("");
		return item;
	}

	public List<MycallPlusItemTable6> findAll() {
		List<MycallPlusItemTable6> items = null;
		try {
			items = DbHelper.getInstance().getUserDb()
					.findAll(MycallPlusItemTable6.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Both conditions must hold, and no order is requested, so rows come back in the database's
	 * order.
	 */
	public List<MycallPlusItemTable6> findShownEditable() {
		List<MycallPlusItemTable6> items = null;
		try {
			Selector selector = Selector.from(MycallPlusItemTable6.class)
					.where(WhereBuilder.b("isShow", "=", true))
					.and("isEdit", "=", true);

			items = DbHelper.getInstance().getUserDb()
					.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Filters on isShow only; orderBy with false sorts level ascending, so lower levels come
	 * first.
	 */
	public List<MycallPlusItemTable6> findShownSorted() {
		List<MycallPlusItemTable6> items = null;
		try {
			Selector selector = Selector.from(MycallPlusItemTable6.class)
					.where(WhereBuilder.b("isShow", "=", true))
					.orderBy("level",false);

			items = DbHelper.getInstance().getUserDb()
					.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Filters on isEdit only and uses the same ascending level order as findShownSorted.
	 */
	public List<MycallPlusItemTable6> findEditableSorted() {
		List<MycallPlusItemTable6> items = null;
		try {
			Selector selector = Selector.from(MycallPlusItemTable6.class)
					.where(WhereBuilder.b("isEdit", "=", true))
					.orderBy("level",false);

			items = DbHelper.getInstance().getUserDb()
					.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Counts by loading every row and taking the list size; a null list, an empty list and a
	 * thrown DbException all give 0.
	 */
	public int countAll() {
		int count = 0;
		try {
			Selector selector = Selector.from(MycallPlusItemTable6.class);

			List<MycallPlusItemTable6> items = DbHelper.getInstance().getUserDb()
					.findAll(selector);
			if (items != null && items.size() !=0){
				count = items.size();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

}
