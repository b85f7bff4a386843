/*
 * Represents one leaderboard row (image, ids, name, email, score text and position) and can also
 * carry the ranked list of rows and the game they belong to. setBoardModels orders the given rows
 * by score, highest first; the game is attached separately through setGameDetailModel. Scores stay
 * strings and are parsed only while sorting.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameLeaderBoardModel implements Serializable, Comparable<GameLeaderBoardModel> {

    private String mImageUrl;
    private String mUserId;
    private String mName;
    private String mLineMasterId;
    private String mTotalScore;
    private String mEmail;
    private ArrayList<GameLeaderBoardModel> boardModels;
    private GameDetailModel gameDetailModel;
    private int mPosition;



    public void setGameDetailModel(GameDetailModel gameDetailModel) {
        this.gameDetailModel = gameDetailModel;
    }

    /**
     * Sorts the caller's list in place and keeps that same reference, so the caller sees the new
     * order too.
     */
    public void setBoardModels(ArrayList<GameLeaderBoardModel> boardModels) {

        // Orders by total score, highest first
        Comparator<GameLeaderBoardModel> httpResposeComparator = new Comparator<GameLeaderBoardModel>() {
            @Override
            public int compare(GameLeaderBoardModel emp1, GameLeaderBoardModel emp2) {

                // A null or non-numeric score fails to parse and counts as 0.
                int score1 = 0;
                int score2 = 0;
                try {
                    // Reading emp2 into score1 puts higher scores first: for 15 and 9, compare
                    // returns 9 - 15 = -6. The cast drops fractions, so 12.7 and 12.2 tie at 12.
                    score1 = (int) Float.valueOf(emp2.getmTotalScore()).floatValue();
                }catch (Exception e){

                }
                try {
                     score2 = (int) Float.valueOf(emp1.getmTotalScore()).floatValue();
                }catch (Exception e){

                }

                return Math.round(score1) - Math.round(score2);
            }
        };

        // compareTo returns 0 for every pair, so this sort changes nothing; the next sort is
        // stable, so tied scores keep their incoming order.
        Collections.sort(boardModels);
        Collections.sort(boardModels, httpResposeComparator);
        this.boardModels = boardModels;
    }

    public GameLeaderBoardModel(String mImageUrl, String mUserId, String mName,
                                String mLineMasterId, String mTotalScore,String mEmail,int position) {
        this.mImageUrl = mImageUrl;
        this.mUserId = mUserId;
        this.mName = mName;
        this.mLineMasterId = mLineMasterId;
        this.mTotalScore = mTotalScore;
        this.mEmail = mEmail;
        this.mPosition = position;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmUserId() {
        return mUserId;
    }

    public String getmName() {
        return mName;
    }

    public String getmLineMasterId() {
        return mLineMasterId;
    }

    public String getmTotalScore() {
        return mTotalScore;
    }

    public String getmEmail() {
        return mEmail;
    }

    public ArrayList<GameLeaderBoardModel> getBoardModels() {
        return boardModels;
    }

    public GameDetailModel getGameDetailModel() {
        return gameDetailModel;
    }
    public int getmPosition() {
        return mPosition;
    }
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }


    @Override
    public int compareTo(GameLeaderBoardModel another) {
        return 0;
    }
}
