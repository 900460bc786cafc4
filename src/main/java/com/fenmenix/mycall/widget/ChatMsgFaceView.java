/*
 * Builds the chat face picker: a ViewPager of grid pages, a circle page indicator and a row of tab
 * icons, each of which fills the pager with a different set of face images. initView inflates the
 * layout, looks up the views, selects the default tab and builds its pages, then hides the
 * optional tabs and registers with DbHelper for FaceFavorityEntity changes. Tab clicks are handed
 * to listener objects built with this view. Both page builders clear the shared pageViews list,
 * fill it with inflated grids and wrap it in a fresh ViewPagerAdapter, and database or visibility
 * changes rebuild the favorites pages when that tab is current.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.adapter.ExpressFaceAdapter;
import com.fenmenix.mycall.app.adapter.FaceFavorityAdapter;
import com.fenmenix.mycall.app.adapter.ViewPagerAdapter;
import com.fenmenix.mycall.app.FaceVnPreferences;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.common.tools.FaceFavoriteHelper;
import com.fenmenix.mycall.common.tools.SmileyHelper;
import com.fenmenix.mycall.entity.FaceFavorityEntity;
import com.fenmenix.mycall.entity.FaceMarketEntity;
import com.lidroid.xutils.DataObserver;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.DbHelper.DataNotifyOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息表情页面
 * 
 */
public class ChatMsgFaceView extends RelativeLayout implements DataObserver {

	Context context;
	private ViewPager viewPager;
	private LinearLayout tabContainer;
	private CirclePageIndicator pageIndicator;

	private ImageView defaultTab;
	private ImageView mickeyTab;
	private ImageView verneyTab;
	private ImageView favoriteTab;
	private ImageView diyTab;
	private ImageView addTab;
	
	private View emptyView;

	private ViewPagerAdapter pagerAdapter;
	private ArrayList<FaceMarketEntity> marketFaces;
	private ArrayList<View> tabViews;
	private HashMap<String, ArrayList<View>> cachedPages;

	/**
	 * Shared by showFaceTab and showFavoriteTab, which clear and refill it on every rebuild, so
	 * the adapter from an earlier build sees the same list change.
	 */
	private ArrayList<View> pageViews;

	/**
	 * Tracks the selected tab icon. The show methods compare against it to skip rebuilding the tab
	 * that is already shown, and they deselect it before switching.
	 */
	private View currentTab;

	private boolean isTeam;
	/**
	 * Set by refreshMarketFaces so that showFaceTab rebuilds the default tab even though initTabs
	 * has just made it the current tab.
	 */
	private boolean needsRefresh = false;

	private boolean marketLoaded = false;
	private boolean favoriteLoaded = false;

	private LayoutInflater inflater;

	OnFaceItemClickListener faceItemClickListener;

	boolean isGroup = false;
	String groupId;
	String teamId;

	public ChatMsgFaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ChatMsgFaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ChatMsgFaceView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Each page takes pageSize - 1 favorites after one blank entry. With pageSize 8 and page 1,
	 * start is 7 and end is 14, and with 10 favorites end is clamped to 10, giving the blank entry
	 * plus favorites 7, 8 and 9.
	 */
	private ArrayList<FaceFavorityEntity> getFacePage(Context context, List<FaceFavorityEntity> face, int page, int pageSize) {
		int start = page*(pageSize-1);
		int end = start + pageSize-1;
		int count = face.size();
		
		// Clamping both bounds to the list size means a page past the end yields only the blank
		// entry instead of going out of range.
		if (count < start) {
			start = count;
		}
		if (count < end) {
			end = count;
		}
		
		ArrayList<FaceFavorityEntity> imageNames = new ArrayList<FaceFavorityEntity>();
		FaceFavorityEntity emptyFaceEntity = new FaceFavorityEntity();
		
		imageNames.add(emptyFaceEntity);
		
		for (int i = start; i < end; i++) {
			imageNames.add(face.get(i));
		}
		
		DebugLog.logInfo((Object) "ChatMsgFaceView", (Object) ("imageNames========"+imageNames.size()));
		return imageNames;
		
	}
	
	/**
	 * pageCount pages are built, numbered from 1 when passed to the SmileyHelper page getters.
	 * faceType chooses the grid layout, whether the adapter gets true or false, and which
	 * SmileyHelper source supplies the faces.
	 */
	final void showFaceTab(View tab, int pageCount, int faceType) {
		// On the first build pagerAdapter is null, so the pages are always built once even though
		// initTabs has already made this the current tab.
		if(tab == currentTab && pagerAdapter != null && !needsRefresh) {
			needsRefresh = false;
			return;
		}
		emptyView.setVisibility(View.GONE);
		currentTab.setSelected(false);
		tab.setSelected(true);
		currentTab = tab;
		pageViews.clear();
		for (int i = 1; i <= pageCount; i++) {
			GridView gridView;
			View faceGridView;
			ExpressFaceAdapter adapter = null;
			switch (faceType) {
			case 100:
				faceGridView = inflater.inflate(
						R.layout.layout_express_gridview_default, null);
				gridView = (GridView) faceGridView
						.findViewById(R.id.grd_expression);
				adapter = new ExpressFaceAdapter(context, true,
						SmileyHelper.getSmileyPage(context, i,
								SmileyHelper.facePageSize));
				break;
			case 103:
				faceGridView = inflater.inflate(
						R.layout.layout_express_gridview_mickey, null);
				gridView = (GridView) faceGridView
						.findViewById(R.id.grd_expression);
				adapter = new ExpressFaceAdapter(context, false,
						SmileyHelper.getExpressMqPage(context, i, 8));
				break;
			case 104:
				faceGridView = inflater.inflate(
						R.layout.layout_express_gridview_mickey, null);
				gridView = (GridView) faceGridView
						.findViewById(R.id.grd_expression);
				adapter = new ExpressFaceAdapter(context, false,
						SmileyHelper.getExpressVnPage(context, i, 8));
				break;
			default:
				faceGridView = null;
				gridView = null;
				break;
			}
			gridView.setAdapter(adapter);
			pageViews.add(faceGridView);
			gridView.setOnItemClickListener(new FaceGridItemClickListener(
					this, faceType));
		}
		// A new adapter is set and the indicator is rebound so that its dots match the new page
		// count.
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.notifyDataSetChanged();
	}
	/**
	 * Reloads the favorites from FaceFavoriteHelper on every build. forceRefresh bypasses the skip
	 * that applies when the favorites tab is already current, which the data-change and visibility
	 * paths rely on.
	 */
	void showFavoriteTab(boolean forceRefresh) {
		if(!forceRefresh && favoriteTab == currentTab) return;
		currentTab.setSelected(false);
		favoriteTab.setSelected(true);
		currentTab = favoriteTab;
		List<FaceFavorityEntity> allFaces = FaceFavoriteHelper.getFavoriteFaces(context);
		pageViews.clear();
		GridView gridView;
		View faceGridView;
		// Each page holds a blank entry plus up to 7 favorites. For example, 7 favorites
		// give 1 page, and 15 give 3.
		int page = Math.max(1, (allFaces.size() + 6) / 7);
		for(int i=0; i<page; i++) {
			faceGridView = inflater.inflate(
					R.layout.layout_express_gridview_mickey, null);
			gridView = (GridView) faceGridView.findViewById(R.id.grd_expression);
			// Both branches build the same adapter, with getFacePage slicing favorites into pages
			// of 8 grid cells.
			FaceFavorityAdapter faceAdapter = (i == 0) ? new FaceFavorityAdapter(context, getFacePage(context,allFaces,i, 8),true)
													   : new FaceFavorityAdapter(context, getFacePage(context,allFaces,i, 8),true);
			gridView.setAdapter(faceAdapter);
			pageViews.add(faceGridView);
			gridView.setOnItemClickListener(new FaceFavorityClickListener(this));
		}
		// With zero favorites the page count is still 1, so at least one page is always built.
		if(pageViews.size() == 0) {
			emptyView.setVisibility(VISIBLE);
		} else {
			emptyView.setVisibility(GONE);
		}
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.notifyDataSetChanged();
	}

	/**
	 * Resets the selection to the default tab and creates fresh page, cache and tab lists. It then
	 * hands off to bindTabListeners, which builds the default pages, so views must already be
	 * looked up.
	 */
	private void initTabs() {
		if(currentTab!=null) currentTab.setSelected(false);
		currentTab = defaultTab;
		defaultTab.setSelected(true);
		pageViews = new ArrayList<View>();
		marketFaces = FaceHelper.getDownloadedFaces(context);
		cachedPages = new HashMap<String, ArrayList<View>>();
		tabViews = new ArrayList<View>();
		bindTabListeners();
	}

	private void bindTabListeners() {
		for(int i=0; i<tabViews.size(); i++) {
			// Extra tabs are inserted after the first three children of the tab row, in list
			// order.
			tabContainer.addView(tabViews.get(i), 3 + i);
		}
		defaultTab.setSelected(true);
		defaultTab.setOnClickListener(new FaceTabOneClickListener(this));
		mickeyTab.setOnClickListener(new FaceTabTwoClickListener(this));
		verneyTab.setOnClickListener(new FaceTabThreeClickListener(this));
		favoriteTab.setOnClickListener(new FaceHideClickListener(this));
		diyTab.setOnClickListener(new CustomFaceOpenClickListener(this));
		addTab.setOnClickListener(new FaceMarketOpenClickListener(this));
		int count = SmileyHelper.getSmileyPageCount(SmileyHelper.facePageSize);
		// The page count comes from SmileyHelper for facePageSize, and faceType 100 selects the
		// default smiley grid.
		showFaceTab(defaultTab, count, 100);
	}
	
	public void hideOptionalTabs() {
		boolean isMickeyDeleted = FaceVnPreferences.isMickeyDeleted(context);
		boolean isVerneyDeleted = FaceVnPreferences.isVerneyDeleted(context);
		mickeyTab.setVisibility(GONE);
		verneyTab.setVisibility(GONE);
		addTab.setVisibility(GONE);
	}

	public void initView(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this view first, so the findViewById calls below resolve
		// against it.
		inflater.inflate(R.layout.chat_msg_face_layout, this);

		viewPager = (ViewPager) findViewById(R.id.viewpager_face);
		tabContainer = (LinearLayout) findViewById(R.id.layout_tab);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_face_viewpager);
		defaultTab = (ImageView) findViewById(R.id.image_default_face);
		mickeyTab = (ImageView) findViewById(R.id.image_mickey_face);
		verneyTab = (ImageView) findViewById(R.id.image_verney_face);
		favoriteTab = (ImageView) findViewById(R.id.image_favorite_face);
		diyTab = (ImageView) findViewById(R.id.image_diy_face);
		addTab = (ImageView) findViewById(R.id.image_add_face);
		emptyView = findViewById(R.id.layout_empty);
		Button btnOpen = (Button) emptyView.findViewById(R.id.button_chat_msg_face_favorite);
		btnOpen.setClickable(false);

		initTabs();
		hideOptionalTabs();
		
		// Registration happens last, after the pages exist, so a change notification always finds
		// the views initialized.
		DbHelper.getInstance().addObserver(this, FaceFavorityEntity.class);
	}

	@Override
	public void onDataChanged(DataNotifyOperation dataNotifyOperation,
			Class<?> clazz, String where, Object data, int dataCount) {

		// Dispatches on the entity class of the notification: market changes rebuild all tabs,
		// while favorite changes only rebuild the favorites pages.
		if(clazz.equals(FaceMarketEntity.class)) {
			refreshMarketFaces();
		} else if(clazz.equals(FaceFavorityEntity.class)) {
			refreshFavoriteFaces();
		}
	}

	/**
	 * Removes the extra tab views from the row before initTabs recreates the lists and rebinds the
	 * tabs, and marks needsRefresh so the default pages are rebuilt.
	 */
	public void refreshMarketFaces() {
		needsRefresh = true;
		for(View tab : tabViews) {
			tabContainer.removeView(tab);
		}
		initTabs();
	}
	
	/**
	 * Rebuilds at once only when the favorites pages are on screen; otherwise setVisibility
	 * rebuilds them on the next show.
	 */
	public void refreshFavoriteFaces() {
		if(getVisibility() == View.VISIBLE && currentTab == favoriteTab) {
			showFavoriteTab(true);
		}
	}

	/**
	 * One id argument goes to groupId or to teamId depending on the flag, and the field it does
	 * not go to is left unchanged.
	 */
	public void setIsGroup(boolean isGroup, String groupId) {
		this.isGroup = isGroup;
		if(this.isGroup) {
			this.groupId = groupId;
		} else {
			this.teamId = groupId;
		}
	}

	/**
	 * With true, only the default tab stays visible. Passing false changes nothing, so it does not
	 * bring back tabs hidden earlier.
	 */
	public void setIsTeam(boolean isTeam) {
		this.isTeam = isTeam;
		if (this.isTeam) {
			mickeyTab.setVisibility(View.GONE);
			verneyTab.setVisibility(View.GONE);
			addTab.setVisibility(View.GONE);
			diyTab.setVisibility(View.GONE);
			favoriteTab.setVisibility(View.GONE);
			if(tabViews!=null && tabViews.size()!=0) {
				for(View tab : tabViews) {
					tab.setVisibility(View.GONE);
				}
			}
		}
	}

	public void setOnFaceItemClickListener(OnFaceItemClickListener listener) {
		this.faceItemClickListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		// The favorites pages are rebuilt before the view becomes visible, so favorites changed
		// while it was hidden are shown.
		if(visibility == View.VISIBLE && currentTab == favoriteTab) {
			showFavoriteTab(true);
		}
		super.setVisibility(visibility);
	}

}
