/*
 * Constants for the chat app: base server addresses, key strings, action identifiers, activity
 * request and result codes, chat type numbers, account state strings and message attribute names.
 * Nothing here holds state or runs code, and other classes read these fields directly. Each field
 * is a static final literal, so Java inlines its value where it is used, and changing a value
 * means rebuilding every class that reads it.
 */
package com.hq128.chatuidemo.easeui;

/**
 * Extending EaseConstant lets callers reach the inherited constants and these through one class
 * name, and a field declared here with the same name as an inherited one would hide it.
 */
public class Constant extends EaseConstant {
	public static final String IS_USER = "IS_USER";

	public static final String IMG_BASEURL= "http://app.example/";
	/**
	 * Same host as IMG_BASEURL but without the trailing slash, for joining with paths that already
	 * start with '/'. Mixing the two gives either a doubled slash or a missing one.
	 */
	public static final String IMG_BASEURLNOTXIEGANG = "http://app.example";
	public static final String BASE_URL= "https://app.example/Api/";
	public static final String IMG_BASE_URL= "http://img.example";
	public static final String SID= "SID";
	public static final String PUBLICKKEY= "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwPCEBmNZe69oXbOM1hA3xHnzVokHtE9qMvX/KubE7vF0tExY0T+H2DDnaOPNALFBbyZzuRYz08Vmc5CygJ8a5OSPbRfTw9tOPWdJYLQfjSgiUDQ5HKHksAi2rj/91eHH881aCCyLnsqIKRuvHtpUswfP+AGHrTEoFRLE3yGQhLEW8OCmc3ud1B3Wo0CAwEAAQ==";
	/**
	 * A display string ('Loading...') rather than a key, unlike its neighbours.
	 */
	public static final String LOADING= "加载中...";

	/**
	 * Key strings whose value is spelled exactly like the constant's name, so anything matched
	 * against them depends on that spelling, and changing a value breaks matches with the old
	 * string.
	 */
	public static final String ADDUSERNAME="ADDUSERNAME";
	public static final String ADDUSERIMG="ADDUSERIMG";
	public static final String ADDUSERNICKNAME="ADDUSERNICKNAME";
	public static final String TOKEN="TOKEN";
	public static final String USERNAME="USERNAME";
	public static final String NICKNAME="NICKNAME";
	public static final String USERPASSWORD="USERPASSWORD";
	public static final String HXNAME="HXNAME";
	public static final String HXPASSWORD="HXPASSWORD";
	public static final String USERIMGPATH="USERIMGPATH";

	public static final String ANOTHERNICKNAME="ANOTHERNICKNAME";
	public static final String ANOTHERHEADIMG="ANOTHERHEADIMG";

	public static final String HXIMG = "HXIMG";
	/**
	 * Action identifiers, again equal to their names. Every value in this block is distinct, which
	 * any matching by string relies on.
	 */
	public static final String PERSONINFODATAACTION = "PERSONINFODATAACTION";
	public static final String INDEXUPDATEUSERINFOACTION = "INDEXUPDATEUSERINFOACTION";
	public static final String UPDATEUSERINFOACTION = "UPDATEUSERINFOACTION";
	public static final String GETPERSONINFOACTION = "GETPERSONINFOACTION";
	public static final String DATAUPDATEACTION = "DATAUPDATEACTION";
	public static final String DLDATAUPDATEACTION = "DLDATAUPDATEACTION";
	public static final String JFZZDATAUPDATEACTION = "JFZZDATAUPDATEACTION";
	public static final String JFMXDATAUPDATEACTION = "JFMXDATAUPDATEACTION";
	public static final String ZYHTUPDATEACTION = "ZYHTUPDATEACTION";
	public static final String UPDATETASKLISTACTION = "UPDATETASKLISTACTION";
	public static final String UPDATEFRIENDDYITEMACTION = "UPDATEFRIENDDYITEMACTION";
	public static final String UPDATEKEHUGLITEMACTION = "UPDATEKEHUGLITEMACTION";
	public static final String UPDATEGETFINDTYPEACTION = "UPDATEGETFINDTYPEACTION";
	public static final String APPCONFILICTACTION = "APPCONFILICTACTION";
	public static final String ACTIVITYFINISHACTION = "ACTIVITYFINISHACTION";
	public static final String TOKENSXACTION = "TOKENSXACTION";
	public static final String ISPHONE = "ISPHONE";
	public static final String ISIDNUM = "ISIDNUM";
	public static final String ISNAMENUM = "ISNAMENUM";
	public static final String MAINACTIVITYFINISHACTION = "MAINACTIVITYFINISHACTION";
	public static final String FORGETPASSWORDFINISHACTION = "FORGETPASSWORDFINISHACTION";
	public static final String INDEXACTFINISHACTION = "INDEXACTFINISHACTION";
	public static final String REGETZANACTION = "REGETZANACTION";
	public static final String REGISTERFINISHACTION = "REGISTERFINISHACTION";
	public static final String FINISHMYSRACTION = "FINISHMYSRACTION";
	public static final String UPDATEMYSRACTION = "UPDATEMYSRACTION";
	public static final String REGISTERSUCCESSACTION = "REGISTERSUCCESSACTION";
	public static final String UNCAUCTHEXCEPTION = "UNCAUCTHEXCEPTION";
	public static final String NETCONECTEDACTION = "NETCONECTEDACTION";
	public static final String NETDISCONECTEDACTION = "NETDISCONECTEDACTION";
	public static final String YWZXPERSONINFOUPDATEACTION= "YWZXPERSONINFOUPDATEACTION";
	public static final String CHECKISWDDIANSQACTION= "CHECKISWDDIANSQACTION";

	public static final String IS_LAUNCHED = "IS_LAUNCHED";


	//请求码
	public static final int SELECTHEADIMG_REQUEST_CODE= 106;
	/**
	 * The request codes 106, 107, 117, 118 and 201 are all distinct, so the code alone tells which
	 * request a result answers, and a new code must avoid them.
	 */
	public static final int SELECTHEADBGIMG_REQUEST_CODE= 107;
	public static final int MYVALUECOMMENTREQUESTCODE = 117;
	public static final int SENDTOBDCITYSELECTREQUESTCODE = 118;

	public static final String ISBAODAN = "ISBAODAN";
	public static final String GROUPDESTROY = "GROUPDESTROY";



	public static final int SUCCESSCODE = 10000;
	public static final int SENDTOFRIENDLOOKSETREQUESTCODE = 201;
	public static final int BDSELECTTOSENDRESULTCODE = 202;
	public static final int FRIENDLOOKSETTOSENDRESULTCODE = 301;


	// 会议相关的 常量
	public static final String EXTRA_CHAT_TYPE = "chatType";

	/**
	 * Unlike the upper-case keys above, these key names are short lowercase strings, so each must
	 * be matched with this exact casing.
	 */
	public static final String EXTRA_CONFERENCE_ID = "confId";
	public static final String EXTRA_CONFERENCE_PASS = "password";

	public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

	public static final String EXTRA_USER_ID = "userId";

	/**
	 * Chat type numbers run from 1 to 3, so a value of 0, the default for an unset int, matches
	 * none of them.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;


	//conflict 被T下线
	public static final String ACCOUNT_CONFLICT = "conflict";
	//kick by other device
	public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

	public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
	/**
	 * account been removed
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";
	/**
	 * account forbidden
	 */
	public static final String ACCOUNT_FORBIDDEN = "user_forbidden";


	/**
	 * Reserved usernames that share the 'item_' prefix and differ from one another.
	 */
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String CHAT_ROOM = "item_chatroom";

	//for EaseUI
	public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
	/**
	 * if use messge extension for @, then
	 * value {@link #MESSAGE_ATTR_AT_MSG} with this attribute means @ all
	 */
	public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

	// to identify voice and video call
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	/**
	 * A separate attribute name from the voice flag above, so the two can be set and read
	 * independently.
	 */
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

	// to identify big emoji icon
	public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
	/**
	 * A distinct name from MESSAGE_ATTR_EXPRESSION_ID, so the flag and the id sit under separate
	 * keys.
	 */
	public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";


	// to identify robot msgtype
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

	/**
	 * Type string for recalled messages, and as a plain literal it must match exactly wherever it
	 * is compared.
	 */
	public static final String MESSAGE_TYPE_RECALL = "message_recall";




}
