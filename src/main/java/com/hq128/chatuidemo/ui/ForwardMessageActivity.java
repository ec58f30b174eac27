/*
 * Reuses the contact picker from PickContactNoCheckboxActivity to choose where a message is
 * forwarded. Tapping a contact shows a confirmation dialog. On confirmation, it opens ChatActivity
 * for that user with the message id read in onCreate, then closes itself.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.widget.EaseAlertDialog;

/**
 * 转发消息ui
 */
public class ForwardMessageActivity extends PickContactNoCheckboxActivity{
    private EaseUser selectUser;
    private String forward_msg_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read once and passed on unchanged to ChatActivity.
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected void onListItemClick(int position) {
        // The pick is stored in a field so the dialog callback, which runs later, can read it.
        selectUser = contactAdapter.getItem(position);
        new EaseAlertDialog(this, null, getString(R.string.confirm_forward_to, selectUser.getNick()), 
                null, new EaseAlertDialog.AlertDialogUser(){

                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if(confirmed){
                            if (selectUser == null) {
                                return;
                            }
                            try{
                                // Any existing chat screen is finished first. Any exception,
                                // including the NullPointerException thrown when activityInstance
                                // is null, is ignored so the new chat still opens.
                                ChatActivity.activityInstance.finish();
                            }catch(Exception e){}
                            Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
                            intent.putExtra("userId", selectUser.getUsername());
                            intent.putExtra("forward_msg_id", forward_msg_id);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, true).show();
    }
}
