/*
 * Handles code 0 messages that carry a WifiBroadData received over wifi. It decrypts the uid and
 * phone number, then records the sender as a new-friend entry unless the sender is the local user,
 * is already pending, or is already a friend. An unknown sender is first saved as a non-friend
 * user. Any exception, such as a wrong obj type or a null decrypted uid, is printed and the
 * message is dropped.
 */
package com.fenmenix.mycall.app.service;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.CipherHelper;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.ImageEntity;
import com.fenmenix.mycall.entity.WifiBroadData;

class WifiBroadHandler extends Handler {
	final MyCallWifiService service;

	WifiBroadHandler(MyCallWifiService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			case 0:// 加好友
				WifiBroadData data = (WifiBroadData) msg.obj;
				String name = data.getName();
				ImageEntity headpic = data.getHeadpic();
				String uid = data.getUid();
				String phnum = data.getPhnum();
				uid = CipherHelper.decrypt(uid);
				phnum = CipherHelper.decrypt(phnum);
				// The decrypted values are written back into the data object, so msg.obj no longer
				// holds the encrypted forms.
				data.setUid(uid);
				data.setPhnum(phnum);
				// 加人前判断是否是自己，是自己拉倒，否则向里面存人
				UserInfoTable user = UserInfoPrefs.getUserInfo(service);
				if (uid.equalsIgnoreCase(user.getUid())) {
					return;
				}

				NewFriendMsgTable newFriend = NewFriendMsgDao.getInstance()
						.findById(uid);
				// 判断人是否已经在newfriend中
				if (newFriend != null) {
					return;
				}

				// 不在就判断是否已经被你当作好友了
				UserInfoTable friend = UserInfoDao.getInstance().findById(uid);
				// 被你当作好友就不在加了
				if (friend != null) {
					// An existing user record that is not a friend is kept as stored, with no name
					// or picture update; only its new-friend entry is added below.
					if (friend.isMyFriend()) {
						return;
					}
				} else {
					friend = new UserInfoTable();
					friend.setName(name);
					friend.setUid(uid);
					friend.setHeadPicObj(headpic);
					friend.setPhone(phnum);
					friend.setMyFriend(false);
					UserInfoDao.getInstance().save(friend);
				}
				// 不是好友就加入newfriend
				newFriend = new NewFriendMsgTable();
				newFriend.setMsg(service.getResources().getString(
						R.string.from_wifi));
				newFriend.setType(1);
				newFriend.setUid(uid);
				// The time is stored as epoch milliseconds in string form.
				newFriend.setTime(String.valueOf(System.currentTimeMillis()));
				newFriend.setType(4);
				newFriend.setReaded(false);
				NewFriendMsgDao.getInstance().save(newFriend);

				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
