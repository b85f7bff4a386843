/*
 * Notification record with public mutable fields, filled by one of three constructors. Any field a
 * constructor does not set keeps its Java default of null, 0 or false.
 */
package com.dornelor.dribbly.model;

public class Notification {
    public String notificationFromUserId;
    public String notificationGuid;
    public String notificationCreateDate;
    public String notification;
    public int notificationTypeID;
    public String notificationRefrenceID;
    public String notificationTitle;
    public String notificationTypeName;
    public String notificationUserName;
    public String notificationTimeStamp;
    public String notificationGameName;
    public String notificationGameUniqueId;
    public boolean notificationStatus;

    /**
     * Copies each argument into the matching field. The status flag is true only when
     * notificationStatusInt is exactly 1, so 0, 2 or -1 all give false.
     */
    public Notification(String NotificationFromUserId, String NotificationGuid, String NotificationCreateDate, String Notification, int NotificationTypeID, String NotificationRefrenceID, String NotificationTitle, String NotificationTypeName,
                        String NotificationUserName, String NotificationTimeStamp, String NotificationGameName, String NotificationGameUniqueId, int notificationStatusInt) {
        notificationFromUserId = NotificationFromUserId;
        notificationGuid = NotificationGuid;
        notificationCreateDate = NotificationCreateDate;
        notification = Notification;
        notificationTypeID = NotificationTypeID;
        notificationRefrenceID = NotificationRefrenceID;
        notificationTitle = NotificationTitle;
        notificationTypeName = NotificationTypeName;
        notificationUserName = NotificationUserName;
        notificationTimeStamp = NotificationTimeStamp;
        notificationGameName = NotificationGameName;
        notificationGameUniqueId = NotificationGameUniqueId;
        notificationStatus = notificationStatusInt == 1;
    }

    /**
     * Sets only the title and timestamp; the type id stays 0 and the status stays false.
     */
    public Notification(String notificationTitle, String notificationTimeStamp) {
        this.notificationTitle = notificationTitle;
        this.notificationTimeStamp = notificationTimeStamp;
    }

    /**
     * Sets only the game unique id, leaving every other field at its default.
     */
    public Notification(String notificationGameUniqueId) {
        super();
        this.notificationGameUniqueId = notificationGameUniqueId;
    }
}
