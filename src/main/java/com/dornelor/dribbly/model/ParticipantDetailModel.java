package com.dornelor.dribbly.model;

import java.io.Serializable;

/**
 * Holder for one participant. All three values are fixed at construction and stored as given, with
 * no setters and no checks.
 */
public class ParticipantDetailModel implements Serializable {

    private String mParticipantId, mFullname, mImage;

    public ParticipantDetailModel(String mParticipantId, String mFullname,
                                  String mImage) {
        this.mParticipantId = mParticipantId;
        this.mFullname = mFullname;
        this.mImage = mImage;
    }

    /**
     * Gets m participant id.
     *
     * @return the m participant id
     */
    public String getmParticipantId() {
        return mParticipantId;
    }

    /**
     * Gets m fullname.
     *
     * @return the m fullname
     */
    public String getmFullname() {
        return mFullname;
    }

    /**
     * Gets m image.
     *
     * @return the m image
     */
    public String getmImage() {
        return mImage;
    }
}
