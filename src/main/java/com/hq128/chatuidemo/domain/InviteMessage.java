/*
 * Carries one invitation between screens by flattening it into an Android Parcel and rebuilding it
 * field by field. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: id, sender, time, reason, status, group id, group name and inviter. Otherwise values land
 * in the wrong fields. The status travels as its enum ordinal. Only status has a setter here; an
 * instance made with the empty constructor keeps default values.
 */
package com.hq128.chatuidemo.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend or group invitation (or a note from another of the user's devices), as stored by
 * InviteMessgeDao and shown by NewFrieMsgDetActivity. id is the database row.
 */
public class InviteMessage implements Parcelable {

    private int id;
    private String from;
    private long time;
    private String reason;
    /**
     * May be null; the parcel code keeps null apart from every real constant.
     */
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;
    private String groupInviter;

    public InviteMessage() {
    }

    public int getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public long getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.from);
        dest.writeLong(this.time);
        dest.writeString(this.reason);
        // -1 stands for a null status.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupInviter);
    }

    protected InviteMessage(Parcel in) {
        this.id = in.readInt();
        this.from = in.readString();
        this.time = in.readLong();
        this.reason = in.readString();
        // Read from the same slot where writeToParcel put the status.
        int statusOrdinal = in.readInt();
        // Indexes values() with the stored ordinal, so a parcel written with a different constant
        // order maps to another status or throws ArrayIndexOutOfBoundsException.
        this.status = statusOrdinal == -1 ? null : InviteMessageStatus.values()[statusOrdinal];
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupInviter = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when the parcel is read back, for
     * example from an Intent extra.
     */
    public static final Creator<InviteMessage> CREATOR = new Creator<InviteMessage>() {
        @Override
        public InviteMessage createFromParcel(Parcel source) {
            return new InviteMessage(source);
        }

        @Override
        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };

    /**
     * The state of an invitation. Its ordinal is what the database keeps in the "status" column,
     * so new constants go at the end.
     */
    public enum InviteMessageStatus {
        /**
         * Ordinal 0; in this order AGREED is 3 and REFUSED is 4, the numbers that go into the
         * parcel and the status column.
         */
        BEINVITEED,
        BEAGREED,
        BEAPPLYED,
        AGREED,
        REFUSED,
        GROUPINVITATION,
        GROUPINVITATION_ACCEPTED,
        GROUPINVITATION_DECLINED,
        MULTI_DEVICE_CONTACT_ADD,
        MULTI_DEVICE_CONTACT_BAN,
        MULTI_DEVICE_CONTACT_ALLOW,
        MULTI_DEVICE_CONTACT_ACCEPT,
        MULTI_DEVICE_CONTACT_DECLINE,
        MULTI_DEVICE_GROUP_CREATE,
        MULTI_DEVICE_GROUP_DESTROY,
        MULTI_DEVICE_GROUP_JOIN,
        MULTI_DEVICE_GROUP_LEAVE,
        MULTI_DEVICE_GROUP_APPLY,
        MULTI_DEVICE_GROUP_APPLY_ACCEPT,
        MULTI_DEVICE_GROUP_APPLY_DECLINE,
        MULTI_DEVICE_GROUP_INVITE,
        MULTI_DEVICE_GROUP_INVITE_ACCEPT,
        MULTI_DEVICE_GROUP_INVITE_DECLINE,
        MULTI_DEVICE_GROUP_KICK,
        MULTI_DEVICE_GROUP_BAN,
        MULTI_DEVICE_GROUP_ALLOW,
        MULTI_DEVICE_GROUP_BLOCK,
        MULTI_DEVICE_GROUP_UNBLOCK,
        MULTI_DEVICE_GROUP_ASSIGN_OWNER,
        MULTI_DEVICE_GROUP_ADD_ADMIN,
        MULTI_DEVICE_GROUP_REMOVE_ADMIN,
        MULTI_DEVICE_GROUP_ADD_MUTE,
        MULTI_DEVICE_GROUP_REMOVE_MUTE
    }
}
