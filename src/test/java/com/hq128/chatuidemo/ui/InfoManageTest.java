/*
 * Tests the information management screen and the screens it opens: personal info, the address
 * editor and the password change. address() follows the real path. It loads personal info for an
 * id, clicks the address row and starts MyAddressActivity with the exact Intent it captured,
 * including the parcelled personal record. The password tests fill the three fields and click
 * once. The field rules are checked before any request, and edit_password is sent only after
 * check_pass has succeeded.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.start;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

/** Information management and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class InfoManageTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void opensPersonalInfoCarInfoAndPasswordChange() {
        // Each row passes hxId on to the screen it starts. The queue is read after every click, so
        // each Intent belongs to one row.
        InfoManageActivity activity = start(InfoManageActivity.class, new Intent("ToInfoManage").putExtra("hxId", "13800000001"));
        click(activity.findViewById(R.id.personinfoLinear));
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(HQZJPersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("ToHQZJPerson", person.getAction());
        assertEquals("13800000001", person.getStringExtra("hxId"));
        click(activity.findViewById(R.id.carInfoLinear));
        Intent car = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("ToCarInfo", car.getAction());
        assertEquals("13800000001", car.getStringExtra("hxId"));
        click(activity.findViewById(R.id.passwordModifyLinear));
        assertEquals(PasswordModifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeholdersShowTheirTitleAndClose() {
        // These two screens show only a title, and clicking left_layout finishes them.
        Activity center = start(InfoCenterActivity.class, new Intent());
        assertEquals("资讯中心", text(center, R.id.title));
        click(center.findViewById(R.id.left_layout));
        assertTrue(center.isFinishing());
        Activity login = start(LoginInfoActivity.class, new Intent());
        assertEquals("登录信息", text(login, R.id.title));
        click(login.findViewById(R.id.left_layout));
        assertTrue(login.isFinishing());
    }

    /** Personal info, loaded for the id given, and the address screen opened from it. */
    private MyAddressActivity address() {
        HQZJPersonActivity person = start(HQZJPersonActivity.class, new Intent("ToHQZJPerson").putExtra("hxId", "13800000001"));
        // mingziText is filled only once user_info has answered, so waiting on it keeps the reads
        // below from running before that answer.
        waitFor(() -> text(person, R.id.mingziText).length() > 0);
        assertEquals("tk13800000001", server.last("User/user_info").token);
        assertEquals("13800000001", text(person, R.id.phoneText));
        assertEquals("120101199001011234", text(person, R.id.idcardText));
        click(person.findViewById(R.id.myaddressLinear));
        Intent intent = shadowOf(person).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ToMyAddress", intent.getAction());
        assertEquals("13800000001", intent.getStringExtra("hxId"));
        // The personal record travels as a Parcelable extra named personData.
        HQZJPersonInfoEntity.DataBean data = intent.getParcelableExtra("personData");
        assertEquals("张伟", data.getName());
        return start(MyAddressActivity.class, intent);
    }

    @Test
    public void showsPersonalInfoAndSavesTheAddress() {
        // the area lists come from the "me" tab
        Robolectric.setupActivity(MainActivity.class);
        // MainActivity is started only so that it requests the provinces and fills the static
        // PersonFragment.options1Items list. The area picker reads that list, so it must be filled
        // before the picker opens.
        waitFor(() -> server.last("user/user_province") != null && !PersonFragment.options1Items.isEmpty());
        MyAddressActivity activity = address();
        // The area text joins province, city and district with single spaces, taken from the
        // user's stored address.
        assertEquals("天津市 天津市 和平区", text(activity, R.id.selectAreaText));
        assertEquals("和平区南京路100号", text(activity, R.id.streetinfoEditText));
        ((EditText) activity.findViewById(R.id.inputEmailEditText)).setText("zhangwei@example.com");
        ((EditText) activity.findViewById(R.id.streetinfoEditText)).setText("东城区东直门大街1号");
        click(activity.findViewById(R.id.selectAreaLinear));
        // Picking indexes 1, 0 and 0 in the three columns gives 北京市 北京市 东城区 with the lists the
        // server returned.
        PersonFragmentTest.pick(1, 0, 0);
        assertEquals("北京市 北京市 东城区", text(activity, R.id.selectAreaText));
        click(activity.findViewById(R.id.right_button));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Saving sends user/user_edit with the session token, then finishes the screen with a
        // toast.
        assertEquals("tk13800000001", server.last("user/user_edit").token);
    }

    @Test
    public void aUserWithNoAreaOpensTheAddressWithNoneChosenAndHearsARefusal() {
        // With empty address fields in the answer, the area text stays empty.
        server.answer("User/user_info", "{\"status\":10000,\"data\":{\"id\":\"13800000001\",\"name\":\"张伟\","
                + "\"phone\":\"13800000001\",\"idcard\":\"120101199001011234\",\"address\":\"\",\"addresss\":\"\"}}");
        MyAddressActivity activity = address();
        assertEquals("", text(activity, R.id.selectAreaText));
        // A failed save shows a toast and keeps the screen open.
        server.answer("user/user_edit", BackendStub.FAILURE);
        click(activity.findViewById(R.id.right_button));
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    private PasswordModifyActivity password(String old, String password, String again) {
        // A new screen for each call, so no field text carries over between cases.
        PasswordModifyActivity activity = Robolectric.setupActivity(PasswordModifyActivity.class);
        ((EditText) activity.findViewById(R.id.oldPasswordEditText)).setText(old);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) activity.findViewById(R.id.okPasswordEditText)).setText(again);
        click(activity.findViewById(R.id.modifyPasswordButton));
        return activity;
    }

    @Test
    public void changesThePassword() {
        PasswordModifyActivity activity = password("123456", "abc123", "abc123");
        waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tk13800000001", server.last("user/check_pass").token);
        assertEquals("tk13800000001", server.last("login/edit_password").token);
    }

    @Test
    public void aNewPasswordTypedDifferentlyTwiceIsRefused() {
        password("123456", "abc123", "abc124");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Mismatched passwords are caught on the phone, so the server records no request at all.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void passwordRulesAndAWrongOldPassword() {
        // Each row holds the old password, the new one, the confirmation and the expected toast.
        // The rules apply in this order: old empty, new empty, new shorter than six characters,
        // confirmation empty.
        String[][] cases = {
                {"", "abc123", "abc123", "原密码不能为空"},
                {"123456", "", "", "密码不能为空"},
                {"123456", "abc12", "abc12", "密码不能少于6位"},
                {"123456", "abc123", "", "确认密码不能为空"}};
        for (String[] c : cases) {
            password(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(server.requests().isEmpty());

        // Status 10101 from check_pass shows the wrong-password toast, and edit_password is never
        // sent.
        server.answer("user/check_pass", "{\"status\":10101}");
        PasswordModifyActivity activity = password("654321", "abc123", "abc123");
        // Waits until check_pass has been requested and its refusal has been shown as a toast.
        waitFor(() -> server.last("user/check_pass") != null && "密码错误请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("login/edit_password"));
        assertFalse(activity.isFinishing());
    }
}
