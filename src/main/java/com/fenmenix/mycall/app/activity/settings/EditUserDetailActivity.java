/*
 * Edits one field of the signed-in user's profile: name, region, gender or signature, plus a
 * phone-number section that has no save fields. The field is chosen by the "editType" intent
 * extra, 0 to 4. onCreate reads that type, loads the stored user record and the province/city
 * string arrays, and then sets up the top bar and shows only the matching input section. The save
 * button runs saveUserDetail, which checks the input and posts it with updateType set to editType.
 * updateUserInfo uses the same type codes to write the matching field back into UserInfoPrefs.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.common.tools.ViewHelper;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.net.EditUserApi;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.widget.LoadingDialog;

import java.util.Map;

import kankan.wheel.widget.WheelView;

/**
 * 修改个人资料页面
 * 
 */
public class EditUserDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * 修改的值类型
	 */
	public int editType;
	
	/**  性别  男*/
	ImageView boyCheckImage;
	
	/**  性别 女*/
	ImageView girlCheckImage;
	
	/**
	 * Nickname input, shown only for type 0; it is cleared by the delete icon.
	 */
	EditText nameEdit;
	
	/**  个性签名*/
	EditText signatureEdit;
	
	/**
	 * Delete icon that empties the nickname input through onClick.
	 */
	ImageView deleteImage;
	
	/** 昵称输入个数提示*/
	TextView nameCountText;
	
	/** 签名输入个数提示*/
	TextView signatureCountText;
	
	/** 省份*/
	String[] provinces;
	
	/** 城市*/
	String[][] cities;
	
	/**
	 * 省份滚动控件
	 */
	WheelView provinceWheel;
	
	/**
	 * 城市滚动控件
	 */
	WheelView cityWheel;

	/**
	 * User record loaded once in onCreate; it fills the inputs, and its phone and uid go into
	 * every save request.
	 */
	UserInfoTable userInfo;
	
	/**
	 * Progress dialog that saveUserDetail creates again for each request, just before sending it.
	 */
	LoadingDialog loadingDialog8;
	
	boolean isChanged=false;
	
	/**
	 * Set by saveUserDetail from whichever gender check image is visible, "1" for the male image
	 * and "0" for the female one; if neither is visible it keeps its earlier value, which starts
	 * as null.
	 */
	String gender = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edituserdetail);
		// The default of 0 means that an intent without the extra opens the name editor.
		editType =getIntent().getIntExtra("editType", 0);
		
		userInfo = UserInfoPrefs.getUserInfo(this.getApplicationContext());
		// Row i of cities must be the city list for provinces[i], because saveUserDetail indexes
		// both with the same province wheel position; the literal below has 34 rows, so the
		// province array must follow the same order.
		provinces =getResources().getStringArray(R.array.province);
		cities =new String[][]{
				getResources().getStringArray(R.array.beijingCity),
				getResources().getStringArray(R.array.tianjinCity),
				getResources().getStringArray(R.array.shanghaiCity),
				getResources().getStringArray(R.array.chongqingCity),
				
				getResources().getStringArray(R.array.hebeiCity),
				getResources().getStringArray(R.array.shanxiACity),
				getResources().getStringArray(R.array.neimengCity),
				getResources().getStringArray(R.array.liaoningCity),
				getResources().getStringArray(R.array.jilinCity),
				getResources().getStringArray(R.array.heilongjiangCity),
				
				getResources().getStringArray(R.array.jiangsuCity),
				getResources().getStringArray(R.array.zhejiangCity),
				getResources().getStringArray(R.array.anhuiCity),
				getResources().getStringArray(R.array.fujianCity),
				getResources().getStringArray(R.array.jiangxiCity),
				getResources().getStringArray(R.array.shandongCity),
				getResources().getStringArray(R.array.henanCity),
				
				getResources().getStringArray(R.array.hubeiCity),
				getResources().getStringArray(R.array.hunanCity),
				
				getResources().getStringArray(R.array.guangdongCity),
				
				getResources().getStringArray(R.array.guangxiCity),
				getResources().getStringArray(R.array.hainanCity),
				
				getResources().getStringArray(R.array.sichuanCity),
				getResources().getStringArray(R.array.guizhouCity),
				
				getResources().getStringArray(R.array.yunnanCity),
				getResources().getStringArray(R.array.xizangCity),
				
				getResources().getStringArray(R.array.shanxiBCity),
				getResources().getStringArray(R.array.gansuCity),
				getResources().getStringArray(R.array.qinghaiCity),
				getResources().getStringArray(R.array.nignxiaCity),
				
				getResources().getStringArray(R.array.xinjiangCity),
				
				getResources().getStringArray(R.array.xianggangCity),
				getResources().getStringArray(R.array.aomenCity),
				getResources().getStringArray(R.array.taiwanCity)
			};
		// Must run after editType is read, because the title it sets depends on that type.
		isThemeChanged();
		
		// Runs last because it needs userInfo, provinces and cities to be loaded already.
		initViews();
	}
	/**
	 * Maps a request's updateType back to the stored field to update; the Integer cast matches the
	 * autoboxed editType that saveUserDetail always puts into the params, and type 4 or any other
	 * value writes nothing.
	 */
	void updateUserInfo(HttpRequest2 request){
		switch ((Integer)request.getParams().get("updateType")) {
			case 0:
				UserInfoPrefs.updateUserInfoField(this.getApplicationContext(), "name", (String)request.getParams().get("name"));
				break;
			case 1:
				UserInfoPrefs.updateUserInfoField(this.getApplicationContext(), "province", (String)request.getParams().get("province"));
				UserInfoPrefs.updateUserInfoField(this.getApplicationContext(), "city", (String)request.getParams().get("city"));
				break;
			case 2:
				UserInfoPrefs.updateUserInfoField(this.getApplicationContext(), "gender", (String)request.getParams().get("gender"));
				break;
			case 3:
				// The key "signatrue" must match the key under which saveUserDetail stores the
				// signature.
				UserInfoPrefs.updateUserInfoField(this.getApplicationContext(), "signatrue", (String)request.getParams().get("signatrue"));
				break;
		}
	}
	/**
	 * 设置滚动控件数据
	 */
	void setupWheelAdapter(WheelView wheelView,String[][] data,int select){
		// data[select] is the city row for province index select.
		kankan.wheel.widget.adapters.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(this, data[select]);
		adapter.setTextSize(18);
		wheelView.setViewAdapter(adapter);
		// Starts on the middle entry, for example index 3 for a row of 7 cities.
		wheelView.setCurrentItem(data[select].length/2);
	}
	
	/**
	 * Sets up the top bar: a back icon, a text button that saves, and a title that depends on
	 * editType; an editType outside 0 to 4 leaves the title as the layout sets it.
	 */
	private void isThemeChanged(){
		TextView topTitleTxt = (TextView) this.findViewById(R.id.top_title);
		ImageView topBtnRight = (ImageView) this.findViewById(R.id.top_btn_right);
		TextView topBtnRightTxt = (TextView) this.findViewById(R.id.top_right_txt);
		ImageView topBtnLeft = (ImageView) this.findViewById(R.id.top_btn_left);
		topBtnLeft.setBackgroundResource(R.drawable.theme_icon_topbar_back);
		topBtnRightTxt.setBackgroundResource(R.drawable.top_bar_right_bg);
		topBtnRightTxt.setVisibility(View.VISIBLE);
		topBtnRightTxt.setText(this.getResources().getString(R.string.setting_baocun));
		topBtnLeft.setVisibility(View.VISIBLE);
		
		switch (editType) {
			case 0:
				topTitleTxt.setText(this.getResources().getString(R.string.setting_mingzi));
				break;
			case 1:
				topTitleTxt.setText(this.getResources().getString(R.string.setting_diqu));
				break;
			case 2:
				topTitleTxt.setText(this.getResources().getString(R.string.setting_xingbie));
				break;
			case 3:
				topTitleTxt.setText(this.getResources().getString(R.string.setting_gexingqianming));
				break;
			case 4:
				topTitleTxt.setText(this.getResources().getString(R.string.setting_bangdingxinhaoma));
				break;
		}
		
		// Both buttons go through onClick, which finishes the activity or calls saveUserDetail.
		topBtnRightTxt.setOnClickListener(this);
		topBtnLeft.setOnClickListener(this);
	}
	/**
	 * 初始化视图数据
	 */
	private void initViews() {
		// All five sections are hidden first, so exactly one becomes visible for types 0 to 4 and
		// none for any other type.
		RelativeLayout nameLayout = (RelativeLayout) this.findViewById(R.id.activity_edituserdetail_name);
		LinearLayout sexLayout = (LinearLayout) this.findViewById(R.id.activity_edituserdetail_sex);
		RelativeLayout signaLayout = (RelativeLayout) this.findViewById(R.id.activity_edituserdetail_signature);
		RelativeLayout phoneNumLayout = (RelativeLayout) this.findViewById(R.id.activity_edituserdetail_phoneNum);
		LinearLayout addressLayout = (LinearLayout) this.findViewById(R.id.activity_edituserdetail_address);
		nameLayout.setVisibility(View.GONE);
		sexLayout.setVisibility(View.GONE);
		signaLayout.setVisibility(View.GONE);
		phoneNumLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.GONE);
		
		// These views are looked up for every type, because the click listeners attached at the
		// end refer to them whatever section is shown.
		nameEdit = (EditText) this.findViewById(R.id.activity_edituserdetail_nameEdit);
		deleteImage = (ImageView) this.findViewById(R.id.activity_edituserdetail_delImageView);
		nameCountText = (TextView)this.findViewById(R.id.tv_nicknum);
		RelativeLayout boyLayout = (RelativeLayout) this.findViewById(R.id.activity_edituserdetail_sex_boylayout);
		RelativeLayout grilLayout = (RelativeLayout) this.findViewById(R.id.activity_edituserdetail_sex_grillayout);
		boyCheckImage = (ImageView) this.findViewById(R.id.activity_edituserdetail_boyCheckImageView);
		girlCheckImage = (ImageView) this.findViewById(R.id.activity_edituserdetail_grilCheckImageView);
		signatureEdit=(EditText) this.findViewById(R.id.activity_edituserdetail_signEdit);
		signatureCountText = (TextView)this.findViewById(R.id.tv_signnum);
		
		switch (editType) {
			case 0:
				nameLayout.setVisibility(View.VISIBLE);
				//基础数据设定
				nameCountText.setText(userInfo.getName().length()+"/20");
				nameEdit.setText(userInfo.getName());
				// Puts the cursor at the end of the prefilled name.
				nameEdit.setSelection(userInfo.getName().length());
				//个数改变的响应
				nameEdit.addTextChangedListener(new NicknameLengthWatcher(this));
				break;
			case 1:
				//基础数据设定
				addressLayout.setVisibility(View.VISIBLE);
				provinceWheel = (WheelView) this.findViewById(R.id.activity_edituserdetail_address_province);
				ProvinceAdapter adapter =new ProvinceAdapter(this, this);
				provinceWheel.setViewAdapter(adapter);
				cityWheel = (WheelView) this.findViewById(R.id.activity_edituserdetail_address_city);
				cityWheel.addChangingListener(new EmptyWheelChangedListener(this));
				cityWheel.addScrollingListener(new EmptyWheelScrollListener(this));
				// The city wheel shows five rows at a time.
				cityWheel.setVisibleItems(5);
				
				provinceWheel.addChangingListener(new WheelChangedListener(this));
				// The wheel is set to item 1 and then, once the listeners are attached, to item 0,
				// so the selection really changes and the changing listener sees the first
				// province chosen.
				provinceWheel.setCurrentItem(1); 
				provinceWheel.addScrollingListener(new WheelScrollStateListener(this));
				provinceWheel.setCurrentItem(0);
				
				break;
			case 2:
				sexLayout.setVisibility(View.VISIBLE);
				// "0" marks the user as female; any other value, "1" included, shows the male
				// check.
				if(userInfo.getGender().equals("0")){//女性
					boyCheckImage.setVisibility(View.GONE);
					girlCheckImage.setVisibility(View.VISIBLE);
				}else{
					boyCheckImage.setVisibility(View.VISIBLE);
					girlCheckImage.setVisibility(View.GONE);
				}
				break;
			case 3:
				signaLayout.setVisibility(View.VISIBLE);
				//基础数据设定
				if(!TextUtils.isEmpty(userInfo.getSignatrue())){
					signatureCountText.setText(userInfo.getSignatrue().length()+"/30");
				}
				signatureEdit.setText(userInfo.getSignatrue());
				// Puts the cursor at the end of the prefilled signature; the counter is only
				// updated above when the signature is not empty.
				signatureEdit.setSelection(userInfo.getSignatrue().length());
				signatureEdit.addTextChangedListener(new SignatureLengthWatcher(this));
				break;
			case 4:
				phoneNumLayout.setVisibility(View.VISIBLE);
				break;
		}
		
		// These listeners are attached whatever section is visible.
		deleteImage.setOnClickListener(this);
		boyLayout.setOnClickListener(this);
		grilLayout.setOnClickListener(this);
	}
	
	//修改个人资料按钮响应
	private void saveUserDetail(){
		// Hides the keyboard, then builds the base params with phone, uid and updateType; if the
		// name check fails, the method returns before the dialog is created or any request is
		// sent.
		hideKeyboard();
		Map<String,Object> params = EditUserApi.buildEditUserParams(this);
		HttpRequest2 request = new HttpRequest2();
		request.setActionId(128);
		request.setUrl(EditUserApi.editUserUrl);
		request.setMethod("post");
		
		params.put("phone", userInfo.getPhone());
		params.put("uid", userInfo.getUid());
		params.put("updateType", editType);
		switch (editType) {
		case 0:
			String name = nameEdit.getText().toString();

			if (TextUtils.isEmpty(name)) {
				Toast.makeText(this, getResources().getString(R.string.setting_mingzibunengweikong), Toast.LENGTH_SHORT).show();
				return;
			}
			// 验证一下，去掉空格,先去掉全是空格的,再去字符串前后空格

			boolean flag = false;
			// trim removes whitespace at both ends, so "  Tom " becomes "Tom" on the first pass
			// and flag is set.
			while (name.startsWith(" ") || name.endsWith(" ")) {
				name = name.trim();
				flag = true;
			}
			// A name made only of spaces, such as "   ", trims to empty and gets the invalid-name
			// message; a name that was empty from the start was already caught above with a
			// different message.
			if (flag && TextUtils.isEmpty(name)) {

				Toast.makeText(this, getResources().getString(R.string.setting_wuxiaodemingzi), Toast.LENGTH_SHORT).show();
				return;
			}
			params.put("name", name);
		break;
		case 1:
			// The province wheel position indexes both provinces and the matching cities row.
			params.put("province", provinces[provinceWheel.getCurrentItem()]);
			int cItem =cityWheel.getCurrentItem();
			// Clamps a city index that is left over from a province with more cities; for example,
			// index 5 against a 3-city row becomes index 2.
			if(cities[provinceWheel.getCurrentItem()].length<=cItem){
				cItem=cities[provinceWheel.getCurrentItem()].length-1;
			}
			
			params.put("city", cities[provinceWheel.getCurrentItem()][cItem]);
		break;
		case 2:
			// The visible check image decides the value, and if both are shown the female "0" wins
			// because it is checked second.
			if(boyCheckImage.isShown()){//男
				gender = "1";
			}
			if(girlCheckImage.isShown()){
				gender = "0";
			}
			params.put("gender",gender );
		break;
		case 3:
			String signatrue = signatureEdit.getText().toString();

			// The signature is sent trimmed, and an empty input is sent as an empty string.
			params.put("signatrue",signatrue != null ?signatrue.trim():signatrue );
		break;

		// Type 4 sends only the base fields.
		default:
		break;
		}
		loadingDialog8 = ViewHelper.createProgressDialog(EditUserDetailActivity.this, this.getResources().getString(R.string.setting_xiugaizhong), true, true);
		loadingDialog8.show();
		request.setParams(params);
		// The server's reply is handled by SaveUserDetailCallback.
		NetworkHelper.sendRequest(this, request, new SaveUserDetailCallback(this));
		
	}
	
	
	/**
	 * Choosing a gender only swaps which check image is visible; saveUserDetail reads the value
	 * from those images later, so nothing is sent until the save button is tapped.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		//删除按钮
			case R.id.activity_edituserdetail_delImageView:
				nameEdit.setText("");//清空昵称
			break;
			//选择男
			case R.id.activity_edituserdetail_sex_boylayout:
				boyCheckImage.setVisibility(View.VISIBLE);
				girlCheckImage.setVisibility(View.GONE);
			break;
			//选择女
			case R.id.activity_edituserdetail_sex_grillayout:
				boyCheckImage.setVisibility(View.GONE);
				girlCheckImage.setVisibility(View.VISIBLE);
			break;
			
			case R.id.top_btn_left://返回按钮
				finish();
			break;
			case R.id.top_right_txt://完成按钮
				saveUserDetail();
			break;
			default:
			break;
		}
		
	}
}
