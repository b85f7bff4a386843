/*
 * A plain holder for one participant's picture, id, name, lineup id, score and list position,
 * filled and read through setters and getters with no checks or conversions.
 */
package com.dornelor.dribbly.model;

/**
 * One other participant of a game leaderboard, as listed in the opponent picker.
 */
public class OtherUserScoreBean {
    private String image;
    private String user_id;
    private String name;
    private String lineup_master_id;
    /**
     * Kept as text; nothing here parses or compares it.
     */
    private String total_score;
    /**
     * Has a setter but no getter, so nothing shown here reads it back.
     */
    private String email;
    /**
     * Stays 0 until setmPosition is called, since an int field defaults to zero.
     */
    private int mPosition;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLineup_master_id() {
        return lineup_master_id;
    }

    public void setLineup_master_id(String lineup_master_id) {
        this.lineup_master_id = lineup_master_id;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
