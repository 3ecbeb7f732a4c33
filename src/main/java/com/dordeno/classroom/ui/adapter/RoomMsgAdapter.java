/*
 * Renders chat messages in a list, styling the sender label by role, and appends new messages
 * through addMessage. convert casts every item to ChatMsg, so ChatMsg is the only item type the
 * list can hold.
 */
package com.dordeno.classroom.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.classroom.R;
import com.dordeno.commitlibrary.classroom.im.ChatMsg;
import com.dordeno.commitlibrary.utils.ViewUtils;

public class RoomMsgAdapter extends BaseQuickAdapter {
	public RoomMsgAdapter() {
		super(R.layout.item_room_msg);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, Object o) {
		ChatMsg msg = (ChatMsg) o;
		TextView tvName = baseViewHolder.getView(R.id.tv_name);
		View vStub = baseViewHolder.getView(R.id.v_stub);

		// Assistant and Teacher get a fixed role label on an outlined or filled badge, with the
		// spacer visible. Client gets the sender's name followed by a full-width colon, with no
		// background and no spacer. Each branch sets the text, background, color and spacer, so a
		// recycled row keeps no styling from its previous message.
		switch (msg.getPersonType()) {
		case Assistant:
			baseViewHolder.setText(R.id.tv_name,"助教");
			tvName.setBackgroundResource(R.drawable.shape_r999_theme_stroke);
			tvName.setTextColor(mContext.getResources().getColor(R.color.colorMain));
			ViewUtils.setVisible(vStub);
			break;
		case Client:
			baseViewHolder.setText(R.id.tv_name, msg.getName() + "：");
			tvName.setBackground(null);
			tvName.setTextColor(mContext.getResources().getColor(R.color.colorTextDeep));
			ViewUtils.setGone(vStub);
			break;
		case Teacher :
			baseViewHolder.setText(R.id.tv_name,"老师");
			tvName.setBackgroundResource(R.drawable.shape_r999_yellow);
			tvName.setTextColor(mContext.getResources().getColor(R.color.colorTextDeep));
			ViewUtils.setVisible(vStub);
			break;
		}

		baseViewHolder.setText(R.id.tv_msg, msg.getMsg());
	}

	public final void addMessage(ChatMsg.PersonType personType, String name, String message) {
		final ChatMsg chatMsg = new ChatMsg(1);
		chatMsg.setName(name);
		chatMsg.setMsg(message);
		chatMsg.setPersonType(personType);
		// addData appends the new message after the existing items.
		addData(chatMsg);
	}
}
