/*
 * Mutable holder of running statistics: a run count, plus double values for duration, pace and
 * distance totals, records and four best-time slots. Each field has a matching setter and getter
 * with no checks or conversions, so units and validity are whatever the caller supplies. All
 * fields start at 0 until set.
 */
package cn.eltevia.runner.model;

public class UserProfileData {

    private int mTotalTimes;//总次数
    private double mTotalDuration;//总时长
    private double mFastestPace;//最快配速
    private double mAveragePace;//平均配速
    private double mLongestDistance;//最长距离
    private double mLongestDuration;//时间最长
    private double mTotalDistance;//总距离
    /**
     * These four durations have no unit fixed here, and a stored 0 cannot be told apart from a
     * value that was never set.
     */
    private double mFiveLeastDuration;
    private double mTenLeastDuration;
    private double mHalfMarathonDuration;
    private double mMarathonDuration;

    /**
     * Setters store the value as given with no range check, so negative or NaN values pass through
     * unchanged.
     */
    public void setTotalTimes(int totalTimes) {
        this.mTotalTimes = totalTimes;
    }

    public void setTotalDuration(double totalDuration) {
        this.mTotalDuration = totalDuration;
    }

    public void setFastestPace(double fastestPace) {
        this.mFastestPace = fastestPace;
    }

    public void setAveragePace(double averagePace) {
        this.mAveragePace = averagePace;
    }

    public void setLongestDistance(double longestDistance) {
        this.mLongestDistance = longestDistance;
    }

    /**
     * The parameter shares the field's m-prefixed name, so the this qualifier is required. Without
     * it the parameter would be assigned to itself and the field would stay 0. The same holds for
     * the four setters below.
     */
    public void setLongestDuration(double mLongestDuration) {
        this.mLongestDuration = mLongestDuration;
    }

    public void setTotalDistance(double totalDistance) {
        this.mTotalDistance = totalDistance;
    }

    public void setFiveLeastDuration(double mFiveLeastDuration) {
        this.mFiveLeastDuration = mFiveLeastDuration;
    }

    public void setTenLeastDuration(double mTenLeastDuration) {
        this.mTenLeastDuration = mTenLeastDuration;
    }

    public void setHalfMarathonDuration(double mHalfMarathonDuration) {
        this.mHalfMarathonDuration = mHalfMarathonDuration;
    }

    public void setMarathonDuration(double mMarathonDuration) {
        this.mMarathonDuration = mMarathonDuration;
    }

    /**
     * Getters return the stored values directly. The count is an int, while all other figures are
     * doubles.
     */
    public int getTotalTimes() {
        return mTotalTimes;
    }

    public double getTotalDuration() {
        return mTotalDuration;
    }

    public double getFastestPace() {
        return mFastestPace;
    }

    public double getAveragePace() {
        return mAveragePace;
    }

    public double getLongestDistance() {
        return mLongestDistance;
    }

    public double getLongestDuration() {
        return mLongestDuration;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public double getFiveLeastDuration() {
        return mFiveLeastDuration;
    }

    public double getTenLeastDuration() {
        return mTenLeastDuration;
    }

    public double getHalfMarathonDuration() {
        return mHalfMarathonDuration;
    }

    public double getMarathonDuration() {
        return mMarathonDuration;
    }
}
