package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenmenix.mycall.ContactsTest.Peer;
import com.fenmenix.mycall.app.activity.ChatSelectorActivity;
import com.fenmenix.mycall.app.activity.GroupActivity;
import com.fenmenix.mycall.app.activity.GroupChatMsgActivity;
import com.fenmenix.mycall.app.activity.GroupDetailsActivity;
import com.fenmenix.mycall.app.activity.GroupEditNameActivity;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import android.app.Application;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.lidroid.xutils.DbHelper;

import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Group chat against the stub server's rooms; the other members are users connected
 * by hand (see ContactsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

	@org.junit.After
	public void logOut() {
		new ContactsTest().logOut();
	}

	/** Taps the row of this user in a list whose items are UserInfoTable rows. */
	static void tapUser(ListView list, String uid) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof UserInfoTable && uid.equals(((UserInfoTable) item).getUid()) && !((UserInfoTable) item).isTitle()) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError("no row for " + uid);
	}

	/** A group message from a member, as the app sends one (type groupchat to the room). */
	static void sendToGroup(Peer p, String gid, String text) {
		Message m = new Message();
		m.setBody(text(text));
		m.setPacketID("g" + System.nanoTime());
		m.setProperty("messagetype", (Object) "text");
		m.setTo(GroupChatUtils.constructJID(gid, "", 2));
		m.setType(Message.Type.groupchat);
		p.conn.sendPacket(m);
	}

	/** A text message body as the app writes it. */
	static String text(String content) {
		return "{\"content\":\"" + content + "\",\"time\":\"" + System.currentTimeMillis() + "\"}";
	}

	/** How many texts shown in the chat list hold a link a tap finds. */
	static int links(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = list.getChildAt(i).findViewById(R.id.tv_content);
			if (t != null && t.getText() instanceof Spanned && ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class).length > 0) {
				n++;
			}
		}
		return n;
	}

	static long groupRows(String gid) throws Exception {
		List<GroupChatMsgTable> rows = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(GroupChatMsgTable.class).where("groupid", "=", gid));
		return rows == null ? 0 : rows.size();
	}

	/** As the user does it: picks the two friends in the selector and confirms; returns the intent of the opened group chat. */
	static Intent createGroup(Peer b, Peer c) throws Exception {
		Activity selector = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ChatSelectorActivity.class).putExtra("from", 3));
		ListView list = (ListView) selector.findViewById(R.id.lst_friends);
		tapUser(list, b.uid);
		tapUser(list, c.uid);
		selector.findViewById(R.id.btnDefine).performClick();
		final Intent[] started = new Intent[1];
		ContactsTest.waitAndTick(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000);
		Intent chat = started[0];
		assertNotNull("group chat opened", chat);
		assertEquals(GroupChatMsgActivity.class.getName(), chat.getComponent().getClassName());
		assertNotNull(chat.getStringExtra("groupid"));
		return chat;
	}

	/**
	 * Pick two friends to create a group, talk in it, then
	 * delete the group conversation from the message list, which deletes its messages.
	 */
	@Test
	public void createGroupTalkAndDeleteConversation() throws Exception {
		Peer b = ContactsTest.peer("13920000002", "乙");
		Peer c = ContactsTest.peer("13920000003", "丙");
		UserInfoTable me = ContactsTest.loginApp("13920000001", "甲");
		ContactsTest.befriend(b, me);
		ContactsTest.befriend(c, me);

		Intent chat = createGroup(b, c);
		final String gid = chat.getStringExtra("groupid");
		assertNotNull("b joined", b.received("join"));

		Activity group = AppRun.launch(chat);
		((EditText) group.findViewById(R.id.edt_msg)).setText("大家好 http://example.com/g");
		group.findViewById(R.id.img_sendmsg).performClick();
		Message got = c.received("text");
		assertNotNull("member got the group text", got);
		assertTrue(got.getBody(), got.getBody().contains("\"content\":\"大家好 http://example.com/g\""));
		assertEquals(Message.Type.groupchat, got.getType());
		// The links in the sent text and in a member's text can be tapped
		sendToGroup(c, gid, "看 http://example.com/h");
		ListView msgs = (ListView) group.findViewById(R.id.lst_msgs);
		assertTrue("links", AppRun.waitFor(() -> links(msgs) == 2, 10000));

		// the "+" grid: 相册 picks photos, 短视频 records a video (拍照 needs the camera, not reachable here)
		android.widget.GridView grid = (android.widget.GridView) group.findViewById(R.id.grd_more);
		grid.performItemClick(null, 1, 1);
		assertEquals(com.fenmenix.mycall.app.activity.selectphotos.SelectPhotoActivity.class.getName(), shadowOf(group).getNextStartedActivityForResult().intent.getComponent().getClassName());
		grid.performItemClick(null, 2, 2);
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(com.fenmenix.mycall.app.activity.video.VideoRecordingActivity.class.getName(), shadowOf(group).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// b writes one-to-one, then in the group while the message list (the main screen's first
		// tab, with the team's welcome) is open: the two rows (same last sender) are both listed
		b.send(me.getUid(), me.getPhone(), "text", text("私聊"));
		assertTrue(AppRun.waitFor(() -> com.fenmenix.mycall.db.dao.MessageDao.getInstance().findFirstByWhere(
				com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", b.uid).and("isGroupMsg", "=", false)) != null, 10000));
		group.finish();
		Activity messages = ((ActivityGroup) AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class)))
				.getLocalActivityManager().getCurrentActivity();
		ListView rows = (ListView) messages.findViewById(R.id.lst_friends);
		sendToGroup(b, gid, "收到");
		assertTrue(AppRun.waitFor(() -> groupRows(gid) >= 4, 10000));
		// the list is read once it has settled (a row it drops goes in a later frame)
		AppRun.waitTicking(() -> false, 1000);
		final int[] pos = { -1, -1 };
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			MessageTable m = (MessageTable) rows.getAdapter().getItem(i);
			if (m.isGroupMsg() && gid.equals(m.getGid()) && b.uid.equals(m.getUid())) {
				pos[0] = i;
			} else if (!m.isGroupMsg() && b.uid.equals(m.getUid())) {
				pos[1] = i;
			}
		}
		assertTrue("both conversations listed", pos[0] >= 0 && pos[1] >= 0);
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, pos[0], 0);
		ContactsTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("group messages deleted", 0, groupRows(gid));
	}

	/** A group the user set on top with notifications off keeps both when its info is stored again (a re-invite or a refresh of the room). */
	@Test
	public void groupSettingsSurviveInfoRefresh() throws Exception {
		UserInfoTable me = ContactsTest.loginApp("13920000021", "甲");
		String gid = "g" + System.nanoTime();
		ChatDbUtils.createOrUpdateGroupChatInfo(me.getUid(), gid, "周末群", "", System.currentTimeMillis(), null, true);
		GroupChatInfoTable info = ChatDbUtils.getGroupChatInfo(gid);
		info.setStickShow(true);
		info.setShowNotification(false);
		ChatDbUtils.saveGroupChatInfo(info);
		ChatDbUtils.createOrUpdateGroupChatInfo("13920000022", gid, "周末群", "", System.currentTimeMillis(), null, false);
		info = ChatDbUtils.getGroupChatInfo(gid);
		assertTrue("still on top", info.isStickShow());
		assertTrue("notifications still off", !info.isShowNotification());
		assertTrue("still in contacts", info.isSaveToAddress());
		assertEquals(me.getUid(), info.getGroupCreatorUid());
	}

	/** The text of the latest toast, also for the app's own toast layout. */
	static String toastText() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (t != null && t.getView() != null && t.getView().findViewById(R.id.toast_text) != null) {
			return ((android.widget.TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
		}
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** Rename the group (blank refused), save it to contacts so the group list shows it, then leave it. */
	@Test
	public void renameSaveAndLeaveGroup() throws Exception {
		Peer b = ContactsTest.peer("13920000012", "乙");
		Peer c = ContactsTest.peer("13920000013", "丙");
		UserInfoTable me = ContactsTest.loginApp("13920000011", "甲");
		ContactsTest.befriend(b, me);
		ContactsTest.befriend(c, me);
		final String gid = createGroup(b, c).getStringExtra("groupid");
		assertNotNull(gid);
		Application app = RuntimeEnvironment.getApplication();

		Activity rename = AppRun.launch(new Intent(app, GroupEditNameActivity.class).putExtra("groupid", gid));
		EditText name = (EditText) rename.findViewById(R.id.activity_groupname_edit);
		name.setText("   ");
		rename.findViewById(R.id.top_right_txt).performClick();
		assertEquals(rename.getString(R.string.group_edit_name_not_null), toastText());
		name.setText("周末群");
		rename.findViewById(R.id.top_right_txt).performClick();
		Message subject = b.received("changesubject");
		assertNotNull("members told the new name", subject);
		assertEquals("周末群", subject.getSubject());
		assertTrue(AppRun.waitFor(() -> "周末群".equals(com.fenmenix.mycall.common.tools.ChatDbUtils.getGroupChatInfo(gid).getName()), 10000));

		// not saved to contacts yet: the group list leaves it out
		Activity list = AppRun.launch(new Intent(app, GroupActivity.class));
		assertEquals(list.getString(R.string.group_list_count, 0), ((TextView) list.findViewById(R.id.tv_num)).getText().toString());

		Activity details = AppRun.launch(new Intent(app, GroupDetailsActivity.class).putExtra("groupid", gid));
		details.findViewById(R.id.activity_groupdetails_address).performClick();
		assertTrue(AppRun.waitFor(() -> com.fenmenix.mycall.common.tools.ChatDbUtils.getGroupChatInfo(gid).isSaveToAddress(), 10000));
		list = AppRun.launch(new Intent(app, GroupActivity.class));
		ListView groups = (ListView) list.findViewById(R.id.lst_groups);
		boolean listed = false;
		for (int i = 0; i < groups.getAdapter().getCount(); i++) {
			Object item = groups.getAdapter().getItem(i);
			listed |= item instanceof GroupChatInfoTable && gid.equals(((GroupChatInfoTable) item).getGroupId());
		}
		assertTrue("saved group listed", listed);

		details.findViewById(R.id.activity_groupdetails_delete_btn).performClick();
		ContactsTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertNotNull("members told", b.received("leave"));
		assertEquals(details.getString(R.string.group_details_exit_ok), toastText());
		list = AppRun.launch(new Intent(app, GroupActivity.class).putExtra("showAll", true));
		assertEquals(list.getString(R.string.group_list_count, 0), ((TextView) list.findViewById(R.id.tv_num)).getText().toString());
	}

	/** A member who leaves the group drops out of the member grid of the open group details. */
	@Test
	public void memberLeavesGroupDetails() throws Exception {
		Peer b = ContactsTest.peer("13920000032", "乙");
		Peer c = ContactsTest.peer("13920000033", "丙");
		UserInfoTable me = ContactsTest.loginApp("13920000031", "甲");
		ContactsTest.befriend(b, me);
		ContactsTest.befriend(c, me);
		final String gid = createGroup(b, c).getStringExtra("groupid");
		Activity details = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtra("groupid", gid));
		final GridView grid = (GridView) details.findViewById(R.id.gridview);
		assertTrue("member shown", AppRun.waitFor(() -> shows(grid, c.uid), 10000));
		GroupChatUtils.leaveGroupChat(c.conn, GroupChatUtils.constructJID(gid, "", 2), c.uid);
		assertTrue("member gone", AppRun.waitFor(() -> !shows(grid, c.uid), 10000));
		assertTrue(shows(grid, b.uid));
	}

	static boolean shows(GridView grid, String uid) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (uid.equals(((MemberListEntity) grid.getAdapter().getItem(i)).getUid())) {
				return true;
			}
		}
		return false;
	}

	/** A closed group chat no longer takes in a message that arrives in its group. */
	@Test
	public void closedGroupChatStopsReloading() throws Exception {
		Peer b = ContactsTest.peer("13920000052", "乙");
		Peer c = ContactsTest.peer("13920000053", "丙");
		UserInfoTable me = ContactsTest.loginApp("13920000051", "甲");
		ContactsTest.befriend(b, me);
		ContactsTest.befriend(c, me);
		Intent chat = createGroup(b, c);
		final String gid = chat.getStringExtra("groupid");
		ActivityController<GroupChatMsgActivity> group = Robolectric.buildActivity(GroupChatMsgActivity.class, chat).setup();
		ListView msgs = (ListView) group.get().findViewById(R.id.lst_msgs);
		int shown = msgs.getAdapter().getCount();
		group.pause().stop().destroy();
		final long rows = groupRows(gid);
		sendToGroup(c, gid, "还在吗");
		assertTrue(AppRun.waitFor(() -> groupRows(gid) > rows, 10000));
		AppRun.waitFor(() -> false, 500);
		assertEquals(shown, msgs.getAdapter().getCount());
	}

	/** A subject change that carries no actor element still renames the group. */
	@Test
	public void subjectWithoutActorRenamesGroup() throws Exception {
		Peer b = ContactsTest.peer("13920000042", "乙");
		Peer c = ContactsTest.peer("13920000043", "丙");
		UserInfoTable me = ContactsTest.loginApp("13920000041", "甲");
		ContactsTest.befriend(b, me);
		ContactsTest.befriend(c, me);
		final String gid = createGroup(b, c).getStringExtra("groupid");
		Message subject = new Message(me.getUid(), Message.Type.groupchat);
		subject.setFrom(gid + "@gc.im.chatserver.example/" + b.uid);
		subject.setPacketID("subject-without-actor");
		subject.setSubject("新群名");
		com.fenmenix.mycall.app.manager.XmppMessageManager.messageHandler.onMessage(subject);
		assertEquals("新群名", com.fenmenix.mycall.common.tools.ChatDbUtils.getGroupChatInfo(gid).getName());
	}
}
