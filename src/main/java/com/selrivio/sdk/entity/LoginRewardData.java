package com.selrivio.sdk.entity;

/** The reward the sign-in popups promise: how many, and the drawable of the rewarded item. */
public class LoginRewardData {
    private final int rewardCount;
    private final int img;

    public LoginRewardData(int rewardCount, int img) {
        this.rewardCount = rewardCount;
        this.img = img;
    }

    public int getRewardCount() { return rewardCount; }

    public int getImg() { return img; }
}
